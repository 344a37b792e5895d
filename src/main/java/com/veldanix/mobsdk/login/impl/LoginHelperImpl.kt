/*
 * Runs login as a chain of three asynchronous steps and also saves profiles. Step 1 turns the auth
 * Intent into an id token, step 2 decodes it with IdTokenHandler, and step 3 fetches the backend
 * profile through ProfileApi. Each step posts to a fresh private MutableLiveData whose
 * observeForever observer starts the next step. Every outcome lands in the caller's single
 * MutableLiveData<ObtainProfileResult>, so that LiveData may hold a LoginAuthIdTokenResult, a
 * LoginIdTokenUserDataResult or a LoginProfileResult. saveProfile uses the same observer pattern
 * for a single backend write.
 */
package com.veldanix.mobsdk.login.impl

import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.veldanix.mobsdk.auth.AuthFactory
import com.veldanix.mobsdk.auth.AuthResultStatus
import com.veldanix.mobsdk.login.LoginAuthIdTokenResult
import com.veldanix.mobsdk.login.LoginHelper
import com.veldanix.mobsdk.login.LoginIdTokenUserDataResult
import com.veldanix.mobsdk.login.LoginProfileResult
import com.veldanix.mobsdk.login.LoginUserData
import com.veldanix.mobsdk.login.ObtainProfileResult
import com.veldanix.mobsdk.profile.GetProfileStatus
import com.veldanix.mobsdk.profile.ProfileApi
import com.veldanix.mobsdk.profile.ProfileApiImpl
import com.veldanix.mobsdk.profile.SaveProfileStatus

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

internal class LoginHelperImpl : LoginHelper {
    private val TAG = LoginHelperImpl::class.java.simpleName

    private val profileApi: ProfileApi = ProfileApiImpl()
    private val idTokenHandler = IdTokenHandler()


    /**
     * Step 3. A missing profile is reported as a first-time login carrying only the token data,
     * and a found profile is merged with the token identity. Failures map to get-error results.
     * observeForever needs the main thread, and that holds here because this runs inside a
     * LiveData observer.
     */
    private fun obtainProfile(
            identity: LoginUserData,
            obtainProfileResult: MutableLiveData<ObtainProfileResult>
    ) {
        Log.v(TAG, "Login Step3")
        val getProfileResult = MutableLiveData<GetProfileStatus>()
        getProfileResult.observeForever {
            Log.v(TAG, "Step3 result: " + it.javaClass.name)
            when (it) {
                is GetProfileStatus.HTTP_ERROR -> obtainProfileResult.postValue(LoginProfileResult.BACKEND_GET_HTTP_ERROR(it.code))
                is GetProfileStatus.OTHER_ERROR -> obtainProfileResult.postValue(LoginProfileResult.NON_HTTP_ERROR())
                is GetProfileStatus.PROFILE_NOT_FOUND -> obtainProfileResult.postValue(LoginProfileResult.SUCCESS_FIRST_TIME_LOGIN(identity))
                is GetProfileStatus.PROFILE_FOUND -> handleProfileFoundOnBackend(identity, it.loginUserData, obtainProfileResult)
            }
        }
        profileApi.getProfile(identity.userId, getProfileResult)
    }

    /**
     * An empty string means no timestamp. Otherwise ISODateTimeFormat's parser accepts a date
     * alone or a date with time and offset, and it throws IllegalArgumentException on text it
     * cannot parse.
     */
    internal fun getMailAllowedTs(mailUsage: String): DateTime? =
        if (mailUsage.isEmpty()) {
            null
        } else {
            ISODateTimeFormat.dateTimeParser().parseDateTime(mailUsage)
        }

    /**
     * User id and ccu password come from the token, while names, email and the mail usage
     * timestamp come from the backend profile.
     */
    private fun handleProfileFoundOnBackend(idTokenUserData: LoginUserData, profileUserData: LoginUserData, profileResult: MutableLiveData<ObtainProfileResult>) {
        val userData = LoginUserData(
            idTokenUserData.userId,
            profileUserData.givenName,
            profileUserData.familyName,
            profileUserData.email,
            idTokenUserData.ccuPassword,
            profileUserData.allowMailUsageTs
        )
        profileResult.postValue(LoginProfileResult.SUCCESS(userData))
    }

    private fun handleAuthGetIdToken(
            data: Intent?,
            loginAuthIdTokenResult: MutableLiveData<LoginAuthIdTokenResult>) {
        // Only an OK status with a non-empty id token in the auth state succeeds. A null result,
        // any other status or an empty token all become INTERNAL_ERROR.
        AuthFactory.getAuth().handleAuthResult(data) {
            if (it?.status == AuthResultStatus.OK) {
                val authResultIdToken = AuthFactory.getAuth().getState().idToken
                if (!authResultIdToken.isNullOrEmpty()) {
                    loginAuthIdTokenResult.postValue(LoginAuthIdTokenResult.SUCCESS(authResultIdToken))
                } else {
                    loginAuthIdTokenResult.postValue(LoginAuthIdTokenResult.INTERNAL_ERROR())
                }
            } else {
                loginAuthIdTokenResult.postValue(LoginAuthIdTokenResult.INTERNAL_ERROR())
            }
        }
    }

    /**
     * Step 2. A token without a consumer id ends the chain with that error; otherwise step 3
     * starts right away with the decoded data.
     */
    private fun parseIdToken(idToken: String?, obtainProfileResult: MutableLiveData<ObtainProfileResult>) {
        Log.v(TAG, "Login Step2")
        val result = idTokenHandler.parseIdToken(idToken)
        Log.v(TAG, "Step2 result: " + result.javaClass.name)
        when (result) {
            is LoginIdTokenUserDataResult.NO_CONSUMER_ID_ERROR -> obtainProfileResult.postValue(LoginIdTokenUserDataResult.NO_CONSUMER_ID_ERROR())
            is LoginIdTokenUserDataResult.SUCCESS -> obtainProfile(result.loginUserData, obtainProfileResult)
        }
    }

    /**
     * Entry point, which must be called on the main thread because observeForever requires it. The
     * observer sends an error from step 1 straight to the caller and a token on to step 2.
     */
    override fun doLoginObtainProfile(
            data: Intent?,
            obtainProfileResult: MutableLiveData<ObtainProfileResult>

    ) {
        Log.v(TAG, "Login Step1")
        val result = MutableLiveData<LoginAuthIdTokenResult>()
        result.observeForever {
            Log.v(TAG, "Step1 result: " + it.javaClass.name)
            when(it) {
                is LoginAuthIdTokenResult.INTERNAL_ERROR -> obtainProfileResult.postValue(LoginAuthIdTokenResult.INTERNAL_ERROR())
                is LoginAuthIdTokenResult.SUCCESS -> parseIdToken(it.idToken, obtainProfileResult)
            }
        }
        handleAuthGetIdToken(data, result)
    }

    /**
     * Writes the token data and the email consent to the backend. On success it posts the token
     * data together with the timestamp parsed from the returned mail usage string, and it maps
     * failures to save-error results.
     */
    override fun saveProfile(
            idTokenUserData: LoginUserData,
            profileResult: MutableLiveData<ObtainProfileResult>,
            emailConsent: Boolean
    ) {
        val userId = idTokenUserData.userId
        val saveProfileResult = MutableLiveData<SaveProfileStatus>()
        saveProfileResult.observeForever {
            when (it) {
                is SaveProfileStatus.OTHER_ERROR -> profileResult.postValue(LoginProfileResult.NON_HTTP_ERROR())
                is SaveProfileStatus.HTTP_ERROR -> profileResult.postValue(LoginProfileResult.BACKEND_SAVE_HTTP_ERROR(it.code))
                is SaveProfileStatus.SUCCESS -> {
                    val dateTime = getMailAllowedTs(it.mailUsage)
                    val userData = LoginUserData(
                        idTokenUserData.userId,
                        idTokenUserData.givenName,
                        idTokenUserData.familyName,
                        idTokenUserData.email,
                        idTokenUserData.ccuPassword,
                        dateTime
                    )
                    profileResult.postValue(LoginProfileResult.SUCCESS(userData))
                }
            }
        }
        profileApi.saveProfile(userId, idTokenUserData, saveProfileResult, emailConsent)
    }
}
