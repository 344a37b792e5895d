/*
 * Fetches and saves a user profile over HTTP against the flavor's endpoint and reports each
 * outcome through a caller-supplied LiveData. getProfile and saveProfile store their arguments in
 * fields, create a single-thread executor and ask the auth layer for a token. The token callback
 * builds the URL and submits the request to that executor. In a finally block the response code is
 * mapped to a status, which is posted with postValue because it runs off the main thread. Both
 * paths read the shared fields, so those must be assigned before the token request starts.
 */
package com.veldanix.mobsdk.profile

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.veldanix.mobsdk.MobSdk
import com.veldanix.mobsdk.auth.AuthFactory
import com.veldanix.mobsdk.auth.AuthImpl
import com.veldanix.mobsdk.login.LoginUserData

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

import net.openid.appauth.AuthorizationException

import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONException
import org.json.JSONObject

class ProfileApiImpl: ProfileApi {
    /**
     * Receives the save outcome; assigned by saveProfile and posted to from the save executor
     * thread.
     */
    private lateinit var mSaveProfileResult : MutableLiveData<SaveProfileStatus>
    private lateinit var mGetProfileResult : MutableLiveData<GetProfileStatus>

    //Global
    private val TAG: String = AuthImpl::class.java.simpleName
    /**
     * Copied from saveProfile's argument; it decides whether MailUsage carries the current
     * timestamp or an empty string.
     */
    private var mEmailConsent = false

    //Get Profile Api Vars
    private val productFlavorURL = MobSdk.getFlavor().endpoint
    /**
     * Set to null when token refresh or URL construction fails in either backend method.
     */
    private val mUserInfoJson = AtomicReference<JSONObject?>()
    /**
     * Raw GetProfile body, written by the executor thread and parsed by handle200getProfile on
     * that same thread.
     */
    private var mGetResponse: String = ""
    private lateinit var mGetExecutor : ExecutorService
    private lateinit var mGetConsumerId : String

    //Save Profile Api Vars
    private lateinit var mSaveExecutor : ExecutorService
    private lateinit var mSaveConsumerId : String
    private lateinit var mSaveProfileData : LoginUserData
    private var mSaveResponse: String = ""

    // backend helper method; returns null when "MailUsage" is not a parseable date
    private fun extractEmailConsentFromDateTime(resultJSON: JSONObject): DateTime? {
        // getString sits outside the try, so a missing key throws JSONException to the caller,
        // where it becomes OTHER_ERROR; only a value that will not parse as an ISO date yields
        // null.
        var mailUsage : String = resultJSON.getString("MailUsage")
        var mailUsageDateTime : DateTime? = try {
            val fmt = ISODateTimeFormat.dateTimeParser()
            fmt.parseDateTime(mailUsage)
        }catch (e: Exception){
            null
        }
        return mailUsageDateTime
    }

    /**
     * Token callback from performWithToken; only the URL is built on the calling thread, while the
     * network work runs on mGetExecutor.
     */
    private fun getProfileFromBackend(accessToken: String?, idToken: String?, ex: AuthorizationException?){
        if(ex != null){
            Log.e(TAG,"Token refresh failed when fetching user info")
            mUserInfoJson.set(null)
            mGetProfileResult.postValue(GetProfileStatus.OTHER_ERROR())
            return
        }
        val discoveryDoc : URL
        try{
            // The consumer id is URL-encoded so characters such as spaces or & cannot break the
            // query string.
            discoveryDoc = URL(productFlavorURL + "/Api/GetProfile?consumerId=" + URLEncoder.encode(mGetConsumerId, "UTF-8"))
        }
        catch (urlEx: MalformedURLException){
            Log.e(TAG, "Failed to construct user info endpoint URL", urlEx)
            mUserInfoJson.set(null)
            return
        }
        mGetExecutor.submit(Runnable {
            // Stays 0 if opening the connection or reading the status throws, which the finally
            // block maps to OTHER_ERROR.
            var responseCode = 0
            var connection: HttpURLConnection? = null
            try{
                val conn = discoveryDoc.openConnection() as HttpURLConnection
                connection = conn
                conn.setRequestProperty("Authorization", "Bearer $accessToken")
                // Redirects are not followed, so a 3xx status falls through to the else branch as
                // HTTP_ERROR.
                conn.instanceFollowRedirects = false
                responseCode = conn.responseCode
                Log.v(TAG, "getProfile response Code ${conn.responseCode}")
                // For error statuses getInputStream throws IOException; responseCode is already
                // set by then, so the network log is skipped and the real code is reported.
                var my_stream: InputStream? = conn.inputStream
                mGetResponse = my_stream!!.source().buffer().use { it.readString(Charset.forName("UTF-8")) }
            }catch (ioEx: IOException){
                if(responseCode==0) {
                    Log.v(TAG, "Network error when querying profileInfo endpoint.", ioEx)
                }
            }finally {
                connection?.disconnect()
                // The finally block runs after success or exception alike, so each submitted
                // request posts exactly one status.
                when(responseCode){
                    // If the body read fails after a 200, mGetResponse keeps its previous content
                    // and is parsed anyway.
                    200 -> handle200getProfile()
                    404 -> {
                        mGetProfileResult.postValue(GetProfileStatus.PROFILE_NOT_FOUND())
                    }
                    500 -> {
                        mGetProfileResult.postValue(GetProfileStatus.HTTP_ERROR(500))
                    }
                    0 -> {
                        mGetProfileResult.postValue(GetProfileStatus.OTHER_ERROR())
                    }
                    else -> {
                        mGetProfileResult.postValue(GetProfileStatus.HTTP_ERROR(responseCode))
                    }
                }
            }
        })

    }

    private fun getSaveProfileQueryHelper(mailUsage: String): String {
        // escapes a value for use inside a JSON string literal
        fun esc(value: String?): String = JSONObject.quote(value.toString()).let { it.substring(1, it.length - 1) }
        val firstName = esc(mSaveProfileData.givenName)
        val lastName = esc(mSaveProfileData.familyName)
        val email = esc(mSaveProfileData.email)
        val user_consumer_id = esc(mSaveConsumerId)
        val languageCode = Locale.getDefault().isO3Country
        val countryCode = Locale.getDefault().language.uppercase()
        // The JSON is assembled by hand, so every interpolated value must already be escaped or
        // known to contain no quotes or backslashes.
        return "{\"Profile\":" +
                "{\"Salutation\":\"\"," +
                "\"FirstName\":\"$firstName\"," +
                "\"LastName\":\"$lastName\"," +
                "\"Title\":\"\"," +
                "\"Birthday\":\"\"," +
                "\"MailUsage\":\"$mailUsage\"," +
                "\"EMail\":\"$email\"," +
                "\"PhonePrivate\":\"\"," +
                "\"Mobile\":\"\"," +
                "\"CountryCode\":\"$languageCode\"," +
                "\"State\":\"\"," +
                "\"Zip\":\"\"," +
                "\"City\":\"\"," +
                "\"LanguageCode\":\"$countryCode\"," +
                "\"Street\":\"\"}," +
                "\"ConsumerId\":\"$user_consumer_id\"}"
    }

    /**
     * Runs on the executor thread after a 200. A missing key throws JSONException and posts
     * OTHER_ERROR, while a non-string value fails the cast and posts PROFILE_NOT_FOUND.
     */
    private fun handle200getProfile(){
        try {
            val jsonResponse = JSONObject(mGetResponse)
            val mailUsage = extractEmailConsentFromDateTime(jsonResponse)
            val firstName = jsonResponse.get("FirstName") as String
            val lastName = jsonResponse.get("LastName") as String
            val email = jsonResponse.get("EMail") as String
            val mLoginUserData : LoginUserData =
                LoginUserData(givenName = firstName, familyName = lastName, email = email, allowMailUsageTs = mailUsage)
            mGetProfileResult.postValue(GetProfileStatus.PROFILE_FOUND(mLoginUserData))
        }catch(e: JSONException){
            Log.e(TAG,"JSON Exception: \n $e")
            mGetProfileResult.postValue(GetProfileStatus.OTHER_ERROR())
        }catch(e: Exception){
            mGetProfileResult.postValue(GetProfileStatus.PROFILE_NOT_FOUND())
        }
    }

    /**
     * Mirrors getProfileFromBackend, but POSTs a JSON body to SaveProfile.
     */
    private fun saveProfileToBackend(accessToken: String?, idToken: String?, ex: AuthorizationException?){
        if (ex != null) {
            Log.e(TAG, "Token refresh failed when saving user info")
            mUserInfoJson.set(null)
            mSaveProfileResult.postValue(SaveProfileStatus.OTHER_ERROR())
            return
        }
        val discoveryDoc: URL
        try {
            discoveryDoc = URL(productFlavorURL + "/Api/SaveProfile")
        } catch (urlEx: MalformedURLException) {
            Log.e(TAG, "Failed to construct user info endpoint URL", urlEx)
            mUserInfoJson.set(null)
            return
        }
        mSaveExecutor.submit(Runnable {
            // Computed when the task runs, so the timestamp is the send time; the same string is
            // returned in SUCCESS, letting the caller keep exactly what was sent.
            val mailUsage : String = if(mEmailConsent){
                ISODateTimeFormat.dateTime().print(DateTime())
            }else{
                ""
            }
            var responseCode = 0
            var connection: HttpURLConnection? = null
            try {
                val conn = discoveryDoc.openConnection() as HttpURLConnection
                connection = conn
                conn.setRequestMethod("POST")
                conn.setRequestProperty("Content-Type","application/json; utf-8")
                conn.setRequestProperty("Authorization", "Bearer $accessToken")
                // Must be enabled before outputStream is requested, or the connection will not
                // accept a request body.
                conn.setDoOutput(true)
                conn.instanceFollowRedirects = false
                val jsonMessage = getSaveProfileQueryHelper(mailUsage)
                var messageBody : BufferedSink? = null
                val outputStream = conn.outputStream
                messageBody = outputStream.sink().buffer()
                // The flush pushes the buffered body to the connection before responseCode is
                // read, because that read completes the request.
                messageBody!!.writeString(jsonMessage, Charset.forName("UTF-8")).flush()
                messageBody.close()
                responseCode = conn.responseCode
                Log.v(TAG, "saveProfile response Code ${conn.responseCode}")
                var my_stream: InputStream? = conn.inputStream
                mSaveResponse = my_stream!!.source().buffer().use { it.readString(Charset.forName("UTF-8")) }
            } catch (ioEx: IOException) {
                if (responseCode == 0) {
                    Log.i(TAG, "Network error when querying profileInfo endpoint.", ioEx)
                }
            } finally {
                connection?.disconnect()
                // Unlike the get path, a 404 or 500 is not singled out; every nonzero, non-200
                // code becomes HTTP_ERROR.
                when (responseCode) {
                    200 -> {
                        mSaveProfileResult.postValue(SaveProfileStatus.SUCCESS(mailUsage))
                    }
                    0 -> {
                        mSaveProfileResult.postValue(SaveProfileStatus.OTHER_ERROR())
                    }
                    else -> {
                        mSaveProfileResult.postValue(SaveProfileStatus.HTTP_ERROR(responseCode))
                    }
                }
            }
        })
    }

    /**
     * The fields are assigned before performWithToken because the callback reads them. Each call
     * creates a fresh single-thread executor.
     */
    override fun getProfile(consumerId: String, result: MutableLiveData<GetProfileStatus>) {
        mGetConsumerId = consumerId
        mGetProfileResult = result
        if (::mGetExecutor.isInitialized) mGetExecutor.shutdown()
        mGetExecutor = Executors.newSingleThreadExecutor()
        AuthFactory.getAuth().performWithToken { accessToken, idToken, ex -> getProfileFromBackend(accessToken,idToken,ex) }
    }

    /**
     * The consumer id, profile data, result target and consent flag are all stored before the
     * token request, since saveProfileToBackend and its task read them later.
     */
    override fun saveProfile(consumerId: String, profileDataToSave: LoginUserData, result: MutableLiveData<SaveProfileStatus>, emailConsent: Boolean) {
        mSaveConsumerId = consumerId
        mSaveProfileData = profileDataToSave
        mSaveProfileResult = result
        if (::mSaveExecutor.isInitialized) mSaveExecutor.shutdown()
        mSaveExecutor = Executors.newSingleThreadExecutor()
        mEmailConsent = emailConsent
        AuthFactory.getAuth().performWithToken { accessToken, idToken, ex -> saveProfileToBackend(accessToken,idToken,ex) }
    }


}
