/*
 * Adapts the Gigya SDK to the AuthenticationWrapper interface. Each call sends an SDK request, and
 * the SDK callback feeds AuthenticationManager or the caller's success and error lambdas. Login,
 * social login and registration can stop on pending-registration or conflicting-account responses.
 * Those steps become integer codes in interruptionQueue, and handleInterruption acts on the head
 * of that queue: it either resolves the step itself or reports a code to the UI through
 * AuthenticationManager.onInterruptionOccurred. The UI answers through resolveInterruption, which
 * uses the stored resolvers and regToken, while handleError maps SDK error codes to
 * AuthenticationError codes.
 */
package com.renletra.profile.authentication

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.util.Base64
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLogger
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.network.adapter.RestAdapter
import com.google.gson.Gson
import com.renletra.profile.config.CIAM_ERROR_INVALID_LOGIN_ID_OR_PASSWORD
import com.renletra.profile.config.CIAM_ERROR_INVALID_NEW_PASSWORD
import com.renletra.profile.config.CIAM_ERROR_INVALID_PASSWORD
import com.renletra.profile.config.CIAM_ERROR_MAIL_EXISTS
import com.renletra.profile.config.CIAM_ERROR_NO_INTERNET_CONNECTION
import com.renletra.profile.config.CIAM_ERROR_PASSWORD_USED_BEFORE
import com.renletra.profile.config.CIAM_ERROR_VALIDATION_FAILED
import com.renletra.profile.config.ERROR_GENERIC
import com.renletra.profile.config.ERROR_INVALID_LOGIN
import com.renletra.profile.config.ERROR_INVALID_MAIL
import com.renletra.profile.config.ERROR_INVALID_NEW_PASSWORD
import com.renletra.profile.config.ERROR_INVALID_PASSWORD
import com.renletra.profile.config.ERROR_MAIL_EXISTS
import com.renletra.profile.config.ERROR_NO_INTERNET
import com.renletra.profile.config.ERROR_PASSWORD_USED_BEFORE
import com.renletra.profile.config.HTTP_DELETE_ACCOUNT
import com.renletra.profile.config.INTERRUPTION_ACCOUNTS_LINKED
import com.renletra.profile.config.INTERRUPTION_ACCOUNT_LINKING_REQUIRED
import com.renletra.profile.config.INTERRUPTION_ACCOUNT_VERIFIED
import com.renletra.profile.config.INTERRUPTION_ADDITIONAL_DATA_MISSING
import com.renletra.profile.config.INTERRUPTION_CONSENT_MISSING
import com.renletra.profile.config.INTERRUPTION_LOGGED_IN
import com.renletra.profile.config.INTERRUPTION_MAIL_NOT_VERIFIED
import com.renletra.profile.config.INTERRUPTION_MOBILE_IS_REGISTERED_MISSING
import com.renletra.profile.config.INTERRUPTION_NONE
import com.renletra.profile.config.POLLING_DELAY
import com.renletra.profile.config.consentForSocialLogin
import com.renletra.profile.config.consentParam
import com.renletra.profile.config.consentParamWithRegToken
import com.renletra.profile.config.consentParamWithUserParams
import com.renletra.profile.config.changePasswordParams
import com.renletra.profile.config.includeParam
import com.renletra.profile.config.isRegisteredParam
import com.renletra.profile.config.registrationTokenParam
import com.renletra.profile.config.updateProfileParams
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.AuthenticationError
import com.renletra.profile.models.Param
import com.renletra.profile.models.Profile
import com.renletra.profile.models.ProfileConsent
import com.renletra.profile.models.SchemaConsent
import com.renletra.profile.models.UpdateProfileParams
import com.renletra.profile.models.ciam.CiamAccountSchema
import com.renletra.profile.models.ciam.CiamError
import com.renletra.profile.models.ciam.CiamProfileWrapper
import com.renletra.profile.models.ciam.account.MyAccount
import com.renletra.profile.utils.resolveRegSrc

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Semaphore
import java.util.stream.Collectors

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class CiamAuthenticationWrapper : AuthenticationWrapper {
    /**
     * Assigned only in initialize, so initialize must run before any other method; until then
     * every access throws because the lateinit field is unset.
     */
    private lateinit var gigya: Gigya<MyAccount>
    /**
     * Registration token of the current pending registration. It is taken from the resolver in the
     * pending-registration callbacks and cleared when a new login, social login or registration
     * starts. pollForMailVerification keeps looping only while it is non-empty.
     */
    internal var regToken: String? = null
    /**
     * Resolver from the last pending-registration callback; resolveInterruption cases 3 and 4,
     * handleMobileIsRegisteredMissing and handleSchemaValidationFailed finish the registration
     * through it.
     */
    internal var myResolver: IPendingRegistrationResolver? = null
    /**
     * Set by onConflictingAccounts in performSocialLogin; interruption 5 uses it to link the
     * social identity to the existing account.
     */
    private var myLinkAccountResolver: ILinkAccountsResolver? = null
    /**
     * Non-null only during a social login flow; resolveInterruption case 3 branches on it to start
     * performSocialLogin instead of completing a pending registration.
     */
    private var socialProvider: String? = null
    private var isUpdating = false
    /**
     * Pending interruption codes in order, head at index 0. handleInterruption only reads the
     * head; entries are removed by the pending-registration callbacks, resolveInterruption and
     * social-login success. For example, a login whose account has no verified email pushes 1 then
     * 2, so mail-verification handling runs first.
     */
    internal val interruptionQueue: ArrayList<Int> = ArrayList()
    /**
     * Consent choices from interruption 3. performSocialLogin sends them, the follow-up
     * updateConsent repeats them, and handleSchemaValidationFailed removes rejected entries before
     * resending them.
     */
    private var currConsent: HashMap<String, Boolean>? = null
    /**
     * Assigned at the end of initialize and passed to the parameter builders; null before that.
     */
    internal var applicationContext: Context? = null

    /**
     * The social login result arrives only after the consent interruption is resolved, so the
     * caller's callbacks are kept here until performSocialLogin's SDK callbacks fire.
     */
    private var socialSuccess: (() -> Unit)? = null
    private var socialError: ((AuthenticationError) -> Unit)? = null
    /**
     * Non-null once mail polling has been launched; handleMailNotVerified checks it so that a
     * repeated resend does not start a second loop.
     */
    internal var pollForVerificationJob: Job? = null
    /**
     * Single-permit fair semaphore taken and released around launching the consent-schema parsing
     * coroutine in requestConsent and requestConsentDeprecated.
     */
    private val contentUpdating = Semaphore(1, true)


    /**
     * The SDK must get the application before getInstance is called. The schema and profile
     * holders are created before getAccount so that its callback has objects to fill. getAccount
     * gets the context explicitly because the applicationContext field is assigned only on the
     * last line.
     */
    override fun initialize(application: Application) {
        // Init Gigya SDK
        Gigya.setApplication(application)
        Gigya.secureActivityWindow(true)
        GigyaLogger.setDebugMode(false)
        GigyaLogger.enableSmartLog(application.applicationContext)
        gigya = Gigya.getInstance(MyAccount::class.java)

        // Migrates v5 session
        V5ExternalSessionMigrator(application.applicationContext)
            .migrateV5Session(v5MigrationSuccessCallback(), v5MigrationErrorCallback())

        // Initiate CIAM Schema and Profile Object
        AuthenticationManager.schema.value = CiamAccountSchema()
        AuthenticationManager.get_profile().value = CiamProfileWrapper()

        getAccount(context = application.applicationContext)

        val filter = IntentFilter()
        // Session expiry and invalidation broadcasts from the SDK go to sessionLifecycleReceiver
        // through the local broadcast manager.
        filter.addAction("intent_action_session_expired")
        filter.addAction("intent_action_session_invalid")
        LocalBroadcastManager.getInstance(application.applicationContext)
            .registerReceiver(sessionLifecycleReceiver, filter)

        applicationContext = application.applicationContext
    }

    override fun isLoggedIn(): Boolean {
        return gigya.isLoggedIn
    }

    override fun invalidateProfile() {
        // Replaces the profile in AuthenticationManager with an empty MyAccount so observers see
        // no user data; nothing is sent to the server.
        Log.w("CIAM", "invalidateProfile() called")
        val profile = MyAccount()
        AuthenticationManager.updateProfile(profile)
    }

    // Gets account info from Gigya and puts it into the AuthenticationManager.
    internal fun getAccount(
        success: ((Profile) -> Unit)? = null,
        error: ((AuthenticationError) -> Unit)? = null, regToken: String? = null,
        context: Context? = null
    ) {
        Log.i("[Profile]", "Fetching account")
        // Requests every account section. A non-null regToken lets the account be read during a
        // pending registration, before a session exists. The callback passes the result to the
        // optional lambdas and to AuthenticationManager.
        gigya.send(
            "accounts.getAccountInfo",
            includeParam("all", regToken),
            getAccountCallback(success, this, error, context)
        )
    }

    override fun loginCanceled() {
        Log.i("[Profile]", "Login canceled")
    }

    override fun logout(success: () -> Unit, error: (AuthenticationError) -> Unit) {
        Log.i("[Profile]", "Logging out")
        gigya.logout(logoutCallback(success, this, error))
    }

    override fun deleteAccount(success: () -> Unit, error: (AuthenticationError) -> Unit) {
        Log.i("[Profile]", "Deleting account")
        // The session ends with the account, so the answer is read as a logout's.
        gigya.send(HTTP_DELETE_ACCOUNT, mapOf<String, Any>(), logoutCallback(success, this, error))
    }

    override fun login(
        loginId: String,
        password: String,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        // Resets any earlier flow, so a pending-registration response during this login starts
        // from an empty queue and is treated as non-social.
        Log.i("[Profile]", "Logging in")
        interruptionQueue.clear()
        socialProvider = null
        regToken = null
        gigya.login(
            mapOf(
                "loginID" to loginId,
                "password" to password,
                "include" to "all"
            ), object : GigyaLoginCallback<MyAccount>() {
                override fun onSuccess(obj: MyAccount?) {
                    Log.i("[Profile]", "Successfully logged in")
                    obj?.let {
                        AuthenticationManager.updateProfile(it)
                    }
                    regToken = null
                    success()
                }

                override fun onError(gigyaError: GigyaError?) {
                    Log.e("[Profile]", "Error logging in: ${gigyaError?.localizedMessage}")
                    gigyaError?.let {
                        // Code 401030 is reported as 403042, so the caller gets
                        // AuthenticationError 3001 rather than the 3006 that handleError maps
                        // 401030 to. Code 400006 goes to schema-validation handling, which is
                        // given the caller's error lambda.
                        if (it.errorCode == CIAM_ERROR_PASSWORD_USED_BEFORE) {
                            handleError(CIAM_ERROR_INVALID_LOGIN_ID_OR_PASSWORD, error)
                        } else if (it.errorCode == CIAM_ERROR_VALIDATION_FAILED) {
                            handleSchemaValidationFailed(JSONObject(it.data), error)
                        } else {
                            handleError(it.errorCode, error)
                        }
                    }
                }

                // The new pending-registration response replaces whatever step was at the head of
                // the queue, so that entry is dropped first. The missing fields are then read from
                // the structured missingRequiredFields list when present, and otherwise from the
                // text of errorDetails.
                override fun onPendingRegistration(
                    response: GigyaApiResponse, resolver: IPendingRegistrationResolver
                ) {
                    Log.i("[Profile]", "Pending registration during login")
                    if (interruptionQueue.isNotEmpty()) {
                        interruptionQueue.removeAt(0)
                    }

                    // Verify email Handling
                    if (response.contains("missingRequiredFields")) {
                        val missingRequiredFields =
                            response.asMap()["missingRequiredFields"] as ArrayList<*>

                        // Check if mobile.is_registered is missing
                        var isRegisteredMissing = missingRequiredFields.stream()
                            .anyMatch { i -> i.toString().contains("data.mobile.is_registered") }

                        // Check if preferences are in missingRequiredFields
                        var preferencesPresent = missingRequiredFields.stream()
                            .anyMatch { i -> i.toString().contains("preferences") }

                        // Fetch verification status
                        val emailsMap = response.asMap()["emails"] as Map<*, *>
                        val verifiedEmails = emailsMap["verified"] as ArrayList<*>

                        // Priority order: an unverified email outranks missing consents, consents
                        // outrank the mobile flag, and any other missing field falls through to
                        // the profile-data step 4.
                        if (verifiedEmails.isEmpty()) {
                            interruptionQueue.add(INTERRUPTION_MAIL_NOT_VERIFIED)
                            interruptionQueue.add(INTERRUPTION_ACCOUNT_VERIFIED)
                        } else if (preferencesPresent) {
                            // Consent fields without "feature" in their name need the user's
                            // decision, so they queue the consent interruption 3.
                            val missingConsents = missingRequiredFields.stream()
                                .filter { i ->
                                    i.toString()
                                        .contains("preferences") && !i.toString()
                                        .contains("feature")
                                }.collect(Collectors.toList())

                            if (missingConsents.size > 0) {
                                interruptionQueue.add(INTERRUPTION_CONSENT_MISSING)
                            } else {
                                // If only feature consents are missing, they are declined
                                // automatically. For example,
                                // "preferences.feature.x.isConsentGranted" becomes the key
                                // "feature.x" mapped to false, which is sent with the resolver's
                                // token without asking the user.
                                val currentConsent =
                                    missingRequiredFields.stream().filter { i ->
                                        i.toString().contains("feature")
                                    }.collect(Collectors.toList())

                                val consentForTransmitting = HashMap<String, Boolean>()
                                for (con in currentConsent) {
                                    consentForTransmitting += con.toString().trim()
                                        .removePrefix("preferences.")
                                        .removeSuffix(".isConsentGranted") to false
                                }
                                if (!consentForTransmitting.isEmpty()) {
                                    resolver.setAccount(
                                        consentParamWithRegToken(
                                            consentForTransmitting,
                                            resolver.regToken,
                                            applicationContext
                                        )
                                    )
                                }
                            }
                        } else if (isRegisteredMissing) {
                            interruptionQueue.add(INTERRUPTION_MOBILE_IS_REGISTERED_MISSING)
                        } else {
                            // Other missing fields: the account is fetched with the token so its
                            // data is available, and step 4 asks the UI for the profile fields
                            // that case 4 of resolveInterruption sends.
                            getAccount(regToken = resolver.regToken)
                            interruptionQueue.add(INTERRUPTION_ADDITIONAL_DATA_MISSING)
                        }
                    } else {
                        // Parse the missing fields from the error details.
                        val splitErrorDetails = response.errorDetails?.split(": ")
                        val details = splitErrorDetails?.getOrNull(1).toString()

                        // Handle consents
                        if (details.contains("preferences")) {
                            val missingConsents =
                                details.split(",").stream().filter { i ->
                                    i.contains("preferences") && !i.contains(
                                        "feature"
                                    )
                                }.findAny()
                            // In this text path, any consent entry without "feature" queues the
                            // consent interruption 3.
                            if (missingConsents.isPresent) {
                                interruptionQueue.add(INTERRUPTION_CONSENT_MISSING)
                            } else {

                                val currentConsent =
                                    details.split(",").stream().filter { i ->
                                        i.contains(
                                            "feature"
                                        )
                                    }.collect(Collectors.toList())

                                val consentForTransmitting: HashMap<String, Boolean> =
                                    HashMap<String, Boolean>()
                                for (con in currentConsent) {
                                    consentForTransmitting += con.trim()
                                        .removePrefix("preferences.")
                                        .removeSuffix(".isConsentGranted") to false
                                }
                                if (!consentForTransmitting.isEmpty()) {
                                    resolver.setAccount(
                                        consentParamWithRegToken(
                                            consentForTransmitting,
                                            resolver.regToken,
                                            applicationContext
                                        )
                                    )
                                }
                            }
                        } else if (details.contains("mobile")) {
                            // Any mention of "mobile" queues step 7, which sets the is_registered
                            // flag without user input.
                            interruptionQueue.add(INTERRUPTION_MOBILE_IS_REGISTERED_MISSING)
                        } else {
                            getAccount(regToken = resolver.regToken)
                            interruptionQueue.add(INTERRUPTION_ADDITIONAL_DATA_MISSING)
                        }
                    }
                    // Stored before handleInterruption because its handlers read myResolver and
                    // dereference regToken with !!.
                    myResolver = resolver
                    regToken = resolver.regToken
                    handleInterruption(error)
                }
            })
    }

    // Social login
    override fun login(
        provider: String,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        // No request is sent yet. Consent is collected first through interruption 3, and the
        // provider login happens only when resolveInterruption(3) calls performSocialLogin.
        interruptionQueue.clear()
        interruptionQueue.add(INTERRUPTION_CONSENT_MISSING)
        socialProvider = provider
        socialSuccess = success
        socialError = error
        regToken = null
        handleInterruption(error)
    }

    override fun forgotPassword(
        loginId: String,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        Log.i("[Profile]", "Starting to reset password")
        // Sends the login ID to the SDK's reset-password endpoint; the result reaches the caller
        // through forgotPasswordCallback.
        gigya.send(
            "accounts.resetPassword",
            mutableMapOf("loginID" to loginId),
            forgotPasswordCallback(success, this, error)
        )
    }

    override fun resetPassword(
        password: String, newPassword: String,
        success: () -> Unit, error: (AuthenticationError) -> Unit
    ) {
        Log.i("[Profile]", "Resetting password")
        // Changes the password of the current session through setAccount, using the old and the
        // new password.
        gigya.setAccount(
            changePasswordParams(
                password,
                newPassword
            ),
            resetPasswordCallback(success, this, error)
        )
    }

    override fun register(
        loginID: String,
        password: String,
        firstname: String,
        lastname: String,
        gender: String,
        language: String,
        country: String,
        regSrc: String,
        consent: HashMap<String, Boolean>,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        Log.i("[Profile]", "Registering user")
        interruptionQueue.clear()
        socialProvider = null
        regToken = null
        // Clears consent left over from an earlier social flow, so a later schema-validation error
        // starts without stale choices.
        currConsent = null

        // Set all feature consents to false before registering
        AuthenticationManager.getFeatureConsent(
            { consents ->
                for (item in consents) {
                    consent[item.id] = false
                }

                // Register the user
                gigya.register(
                    loginID,
                    password,
                    consentParamWithUserParams(
                        consent,
                        firstname,
                        lastname,
                        gender,
                        language,
                        country,
                        regSrc, applicationContext
                    ),
                    registerCallback(
                        this,
                        success,
                        error,
                        loginID
                    )
                )
            },
            registerErrorCallback<List<SchemaConsent>>(error)
        )
    }

    override fun getJWToken(success: (String) -> Unit, error: (AuthenticationError) -> Unit) {
        // Requests a JWT for the current session with no extra parameters; getJWTokenCallback
        // delivers the token string.
        gigya.send(
            "accounts.getJWT",
            mapOf<String, Any>(),
            getJWTokenCallback(success, this, error)
        )
    }

    /**
     * The UI calls this once it has handled the interruption code it was shown. Each case either
     * resolves the step through a stored resolver or changes the queue head and calls
     * handleInterruption again.
     */
    override fun resolveInterruption(interruptionType: Int, values: Map<String, Any>) {
        Log.i("[Profile]", "Resolving interruption: $interruptionType")
        when (interruptionType) {
            // Case 1 does not remove the head; it calls handleInterruption again and starts the
            // mail-verification handling for the current head.
            INTERRUPTION_MAIL_NOT_VERIFIED -> handleInterruption()

            INTERRUPTION_ACCOUNT_VERIFIED -> {
                // Removes the head only when it is 2, so a stale call with another head cannot
                // remove an unrelated step.
                if (interruptionQueue.isNotEmpty()) {
                    if (interruptionQueue[0] == INTERRUPTION_ACCOUNT_VERIFIED) {
                        interruptionQueue.removeAt(0)
                    }
                }
                handleInterruption()
            }

            INTERRUPTION_CONSENT_MISSING -> {
                val consent = values["consent"] as HashMap<String, Boolean>
                currConsent = consent
                // In a social flow, the consent step is removed and the provider login starts with
                // the collected choices. Otherwise the choices complete the pending registration
                // with the stored token.
                if (socialProvider != null) {
                    if (interruptionQueue.isNotEmpty()) {
                        interruptionQueue.removeAt(0)
                    }

                    performSocialLogin(
                        consentForSocialLogin(
                            currConsent!!,
                            applicationContext
                        )
                    )
                } else {
                    myResolver?.setAccount(
                        consentParamWithRegToken(
                            consent,
                            regToken!!,
                            applicationContext
                        )
                    )
                }
            }

            INTERRUPTION_ADDITIONAL_DATA_MISSING -> {
                // Unset fields are sent as empty strings, so every one of the five keys is always
                // present in the update.
                val additionalData = values["additionalData"] as UpdateProfileParams
                myResolver?.setAccount(
                    updateProfileParams(
                        mutableMapOf(
                            "gender" to (additionalData.gender?.value ?: ""),
                            "locale" to (additionalData.language?.value ?: ""),
                            "country" to (additionalData.country?.value ?: ""),
                            "firstName" to (additionalData.firstname?.value ?: ""),
                            "lastName" to (additionalData.lastname?.value ?: "")
                        ), context = applicationContext
                    )
                )
            }

            INTERRUPTION_ACCOUNT_LINKING_REQUIRED -> {
                // Links the conflicting account by its loginID and the password from values; a
                // missing "password" key becomes the string "null" through toString.
                myLinkAccountResolver?.linkToSite(
                    myLinkAccountResolver?.conflictingAccounts?.loginID,
                    values["password"].toString()
                )
            }

            // Link account canceled
            INTERRUPTION_ACCOUNTS_LINKED -> {
                // After a conflict the queue holds [5, 6]. Cancelling removes 5, so
                // handleInterruption then reports 6 to the UI.
                interruptionQueue.removeAt(0)
                handleInterruption()
            }
        }
    }

    internal fun handleInterruption(
        error: ((AuthenticationError) -> Unit)? = null
    ) {
        // An empty queue is reported as code 0, telling the UI that no interruption remains.
        if (interruptionQueue.isNullOrEmpty()) {
            Log.e("[Profile]", "InterruptionQueue is null or empty")
            AuthenticationManager.onInterruptionOccurred?.invoke(INTERRUPTION_NONE)
            return
        }
        // Codes 2, 4, 5 and 6 are passed to the UI unchanged. Codes 1, 3 and 7 run local handlers
        // first. This method never removes the head; callers do that.
        when (interruptionQueue[0]) {
            INTERRUPTION_MAIL_NOT_VERIFIED -> handleMailNotVerified(error)

            INTERRUPTION_ACCOUNT_VERIFIED -> AuthenticationManager.onInterruptionOccurred?.invoke(INTERRUPTION_ACCOUNT_VERIFIED)

            INTERRUPTION_CONSENT_MISSING -> handleMissingConsent(error)

            INTERRUPTION_ADDITIONAL_DATA_MISSING -> AuthenticationManager.onInterruptionOccurred?.invoke(INTERRUPTION_ADDITIONAL_DATA_MISSING)

            INTERRUPTION_ACCOUNT_LINKING_REQUIRED -> AuthenticationManager.onInterruptionOccurred?.invoke(INTERRUPTION_ACCOUNT_LINKING_REQUIRED)

            INTERRUPTION_ACCOUNTS_LINKED -> AuthenticationManager.onInterruptionOccurred?.invoke(INTERRUPTION_ACCOUNTS_LINKED)

            INTERRUPTION_MOBILE_IS_REGISTERED_MISSING -> handleMobileIsRegisteredMissing()

            INTERRUPTION_LOGGED_IN -> {
                // Step 8 is queued by social-login success while other steps remain. It refreshes
                // the account and reports 20 instead of 8.
                getAccount()
                AuthenticationManager.onInterruptionOccurred?.invoke(20)
            }
        }

    }

    // Handles no mail was verified
    private fun handleMailNotVerified(error: ((AuthenticationError) -> Unit)?) {
        Log.i("[Profile]", "Handling Mail not verified")
        // The UI is told about the unverified mail before the resend request is sent; polling
        // starts only after the resend succeeds.
        AuthenticationManager.onInterruptionOccurred?.invoke(INTERRUPTION_MAIL_NOT_VERIFIED)
        resendVerificationCode(
            {
                // Check if polling is already initialized
                if (pollForVerificationJob == null) {
                    pollForMailVerification()
                }
            }, handleMailNotVerifiedCallback(error)
        )
    }

    // Handles missing Consent
    private fun handleMissingConsent(error: ((AuthenticationError) -> Unit)?) {
        Log.i("[Profile]", "Handling missing consent")
        // Loads the consent definitions; the callbacks built here receive the parsed list or the
        // mapped error.
        requestConsent(
            handleMissingConsentCallback(),
            handleMissingConsentErrorCallback(error)
        )
    }

    private fun handleMobileIsRegisteredMissing() {
        Log.i("[Profile]", "Handling missing registration")
        // Marks the pending account as mobile-registered through the stored resolver; regToken
        // must already be set, which the pending-registration callbacks do before
        // handleInterruption.
        myResolver?.setAccount(isRegisteredParam(regToken!!, true))
    }

    internal fun handleSchemaValidationFailed(
        errorObj: JSONObject,
        error: ((AuthenticationError) -> Unit)? = null
    ) {
        Log.i("[Profile]", "Handling failed schema validation")
        // Each validation error names a consent field, for example
        // "preferences.terms.a.isConsentGranted" gives "terms.a". That consent is removed from
        // currConsent so the resend below leaves out fields the schema rejected.
        if (errorObj.get("errorDetails") == "Schema validation failed") {
            val errors = errorObj.get("validationErrors") as JSONArray?
            errors?.let { errors ->
                for (i in 0 until errors.length()) {
                    val errorList: CiamError = Gson().fromJson(
                        errors.get(i).toString(),
                        CiamError::class.java
                    )
                    val consentId = errorList.fieldName.removePrefix(
                        "preferences."
                    ).removeSuffix(
                        ".isConsentGranted"
                    )

                    if (currConsent?.containsKey(consentId) == true) {
                        currConsent?.remove(consentId)
                    }
                }
            }
        } else if (errorObj.get("errorDetails") == "Unallowed value for field: email") {
            Log.i("[Profile]", "Invalid email entered")
            error?.invoke(AuthenticationError(ERROR_INVALID_MAIL))
        }

        // Runs for every error object, so any remaining consent is resent through the
        // pending-registration resolver in every branch.
        currConsent?.let { myResolver?.setAccount(consentForSocialLogin(it, applicationContext)) }
    }

    override fun updateConsent(
        consent: HashMap<String, Boolean>,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        Log.i("[Profile]", "Updating Consent: $consent")
        // updateConsentCallback also receives the consent map, so the callback has the values that
        // were sent.
        gigya.setAccount(
            consentParam(
                consent,
                applicationContext
            ),
            updateConsentCallback(success, this, consent, error)
        )
    }

    override fun getConsent(
        success: (ArrayList<SchemaConsent>) -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        // Shares the same fetch and fallback chain as the consent interruption, with only the
        // success callback differing.
        requestConsent(getConsentCallback(success), error)
    }

    override fun reloadData() {
        // Both requests are asynchronous, so the last log line runs before either response
        // arrives.
        Log.i("[Profile]", "Reloading Data")
        getAccount()
        requestPolicies()
        Log.i("[Profile]", "Account and Schema updated")
    }

    override fun getProfile(
        success: (Profile) -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        // Passes the current regToken, so a profile can still be read while a registration is
        // pending.
        getAccount(success, error, regToken)
    }

    override fun setProfilePhoto(
        data: ByteArray,
        success: () -> Unit,
        error: (String) -> Unit
    ) {
        Log.i("[Profile]", "Setting profile photo")
        // Integer division by 1049600: 6,297,600 bytes gives 6 and is rejected, while 6,297,599
        // bytes gives 5 and is uploaded.
        if (data.size / 1049600 >= 6) {
            error("Image size exceeds 6 MB")
            return
        }

        val params = mapOf("photoBytes" to Base64.encodeToString(data, Base64.DEFAULT))
        gigya.send(
            "accounts.setProfilePhoto",
            params,
            object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(response: GigyaApiResponse?) {
                    Log.i("[Profile]", "Successfully set profile photo")
                    Log.i("[Profile]", "Publishing profile photo")
                    // Publishing is chained inside the upload's success, so a failed upload never
                    // publishes; the caller's success lambda is called by the publish callback.
                    gigya.send(
                        "accounts.publishProfilePhoto",
                        mapOf<String, Any>(),
                        setProfilePhotoPublishCallback(success, error)
                    )
                }

                override fun onError(gigyaError: GigyaError?) {
                    Log.e("[Profile]", "Error setting profile photo: " + gigyaError?.localizedMessage)
                    gigyaError?.let {
                        error("Cannot set profile photo: $gigyaError")
                    }
                }
            })
    }

    /**
     * Fields left unset (a null Param) are left out of the update, so the server keeps their
     * stored values. The consent map is read from values under "consent" and sent in the same
     * update.
     */
    override fun saveProfile(
        values: Map<String, Any>?,
        params: UpdateProfileParams,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        Log.i("[Profile]", "Saving profile")
        setAccount(
            updateProfileParams(
                mapOf(
                    "firstName" to params.firstname,
                    "lastName" to params.lastname,
                    "gender" to params.gender,
                    "locale" to params.language,
                    "country" to params.country
                ).mapNotNull { (key, param) -> param?.let { key to it.value } }.toMap(),
                values?.get("consent") as? HashMap<String, Boolean> ?: HashMap<String, Boolean>(),
                applicationContext
            ), saveProfileCallback(success), saveProfileErrorCallback(error)
        )
    }

    override fun saveEmptyProfile(success: () -> Unit, error: (AuthenticationError) -> Unit) {
        // Sends an empty field map and refetches the account on success, using the same flow as
        // setAccount.
        setEmptyAccount(
            saveEmptyProfileCallback(success), saveEmptyProfileErrorCallback(error)
        )
    }

    override fun setNickname(nickname: String, success: () -> Unit, error: (AuthenticationError) -> Unit) {
        val params = updateProfileParams(
            mapOf("nickname" to nickname),
            context = applicationContext
        )
        // The request goes straight to accounts.setAccountInfo with the UID of the loaded profile;
        // with no profile loaded, an empty UID is sent.
        params["UID"] = AuthenticationManager.profile.value?.customerID ?: ""
        gigya.send(
            "accounts.setAccountInfo", params, setNicknameCallback(success, error)
        )
    }

    override fun requestPolicy() {
        requestPolicies()
    }

    // Parses the consent tree to find the end point. The end point is the boolean for granted a consent and a key.
    public fun parseConsent(account: MyAccount, id: String, consent: JSONObject) {
        Log.i("[Profile]", "Parsing consent")
        if (!consent.has("isConsentGranted")) {
            val keys = consent.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()

                try {
                    val newId = id + "." + key
                    parseConsent(account, newId, (consent.get(key) as JSONObject))
                } catch (e: Exception) {
                    Log.e("CIAM", "could not parse consent $consent")
                }
            }
        } else {
            account.consent
                .add(ProfileConsent(id, consent.get("isConsentGranted") as Boolean))
        }
    }

    // For social Login
    private fun performSocialLogin(consent: MutableMap<String, Any>) {
        Log.i("[Profile]", "Performing social login")
        // Changes the caller's map in place by adding the registration source before the provider
        // login.
        consent.put("regSource", resolveRegSrc(applicationContext))
        gigya.login(
            socialProvider,
            consent,
            object : GigyaLoginCallback<MyAccount>() {
                override fun onSuccess(obj: MyAccount?) {
                    Log.i("[Profile]", "Successfully performed social login")
                    obj?.let {
                        AuthenticationManager.updateProfile(it)
                    }
                    // If more than the current step remains, the head is dropped and 8 is
                    // appended, so the account refresh runs after the other steps. For example,
                    // [a, b] becomes [b, 8].
                    if (interruptionQueue.size > 1) {
                        interruptionQueue.removeAt(0)
                        interruptionQueue.add(INTERRUPTION_LOGGED_IN)
                        handleInterruption()
                    } else {
                        // Flush regToken
                        regToken = null
                        getAccount()
                        socialSuccess?.invoke()
                        updateConsent(
                            currConsent!!,
                            consentSuccessCallback(),
                            consentErrorCallback()
                        )
                    }
                }

                override fun onConflictingAccounts(
                    response: GigyaApiResponse, resolver: ILinkAccountsResolver
                ) {
                    Log.w("[Profile]", "Conflicting accounts during social login")
                    myLinkAccountResolver = resolver
                    interruptionQueue.add(INTERRUPTION_ACCOUNT_LINKING_REQUIRED)
                    interruptionQueue.add(INTERRUPTION_ACCOUNTS_LINKED)

                    // The UI receives a profile whose only field is the conflicting loginID as
                    // email, so it can show which account is being linked.
                    val partialAccount = MyAccount()
                    partialAccount.profile = com.gigya.android.sdk.account.models.Profile().apply {
                        email = myLinkAccountResolver!!.conflictingAccounts.loginID
                    }
                    AuthenticationManager.updateProfile(partialAccount)
                    handleInterruption()
                }

                override fun onError(gigyaError: GigyaError?) {
                    Log.e("[Profile]", "Error during social login: " + gigyaError?.localizedMessage)
                    gigyaError?.let {
                        if (it.errorCode == CIAM_ERROR_VALIDATION_FAILED) {
                            handleSchemaValidationFailed(JSONObject(it.data), socialError)
                        } else {
                            socialError?.let { error ->
                                handleError(it.errorCode, error)
                            }
                        }
                    }
                }

                // Only logged; neither socialSuccess nor socialError is invoked on cancel.
                override fun onOperationCanceled() {
                    Log.i("[Profile]", "Social login canceled")
                }

                override fun onPendingRegistration(
                    response: GigyaApiResponse, resolver: IPendingRegistrationResolver
                ) {
                    Log.i("[Profile]", "Pending registration during social login")
                    if (interruptionQueue.isNotEmpty()) {
                        interruptionQueue.removeAt(0)
                    }

                    // Parse the missing fields from the error details.
                    val errorDetails = response.errorDetails?.split(": ")?.getOrNull(1).toString()

                    // With no error details, the same consent parameters are resent through the
                    // resolver.
                    if (response.errorDetails.isNullOrEmpty()) {
                        resolver.setAccount(consent)
                    } else {
                        if (errorDetails.contains("preferences")) {
                            val missingConsents =
                                errorDetails.split(",").stream().filter { i ->
                                    i.contains("preferences") && !i.contains(
                                        "feature"
                                    )
                                }.findAny()
                            if (missingConsents.isPresent) {
                                resolver.setAccount(consent)
                            } else {
                                val currentConsent =
                                    errorDetails.split(",").stream().filter { i ->
                                        i.contains("feature")
                                    }.collect(Collectors.toList())

                                val consentForTransmitting: HashMap<String, Boolean> =
                                    hashMapOf()
                                for (con in currentConsent) {
                                    consentForTransmitting += con.trim()
                                        .removePrefix("preferences.")
                                        .removeSuffix(".isConsentGranted") to false
                                }
                                if (consentForTransmitting.isNotEmpty()) {
                                    resolver.setAccount(
                                        consentParamWithRegToken(
                                            consentForTransmitting,
                                            resolver.regToken, applicationContext
                                        )
                                    )
                                }
                            }
                        } else if (errorDetails.contains("mobile")) {
                            // A missing mobile flag queues step 7, as in the password login.
                            interruptionQueue.add(INTERRUPTION_MOBILE_IS_REGISTERED_MISSING)
                        } else {
                            getAccount(regToken = resolver.regToken)
                            interruptionQueue.add(INTERRUPTION_ADDITIONAL_DATA_MISSING)
                        }
                    }

                    // Handle interruption
                    myResolver = resolver
                    regToken = resolver.regToken
                    handleInterruption()
                }
            })
    }

    // Mail Verification
    // Polls the account info every 10 seconds while a regToken is present.
    private fun pollForMailVerification() {
        pollForVerificationJob = GlobalScope.launch {
            // Check if a regToken is present. If not stop the coroutine.
            while (regToken?.isNotEmpty() == true) {
                Log.i("[Profile]", "Polling for mail verification")
                // Reads regToken again on each pass, so a token replaced by a newer pending
                // registration is used from the next request on.
                val params = registrationTokenParam(regToken ?: break)
                gigya.send(
                    "accounts.getAccountInfo",
                    params, RestAdapter.POST, MyAccount::class.java,
                    pollForMailVerificationCallback(this@CiamAuthenticationWrapper)
                )
                delay(POLLING_DELAY)
            }
        }
    }

    // Requests Consent for the content
    private fun requestConsent(
        success: (ArrayList<SchemaConsent>) -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        Log.i("[Profile]", "Requesting Consent")
        gigya.send(
            "accounts.getSiteConsentDetails",
            mapOf<String, Any>(),
            object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(gigyaSchema: GigyaApiResponse?) {
                    Log.i("[Profile]", "Successfully requested consent")
                    // The semaphore covers only the launch of the coroutine;
                    // requestConsentSchemaCallback parses the response and fills tempList off the
                    // SDK callback thread.
                    contentUpdating.acquire()
                    val tempList: ArrayList<SchemaConsent> = arrayListOf()
                    GlobalScope.launch {
                        requestConsentSchemaCallback(gigyaSchema, tempList, success)
                    }
                    contentUpdating.release()
                }

                override fun onError(gigyaError: GigyaError?) {
                    Log.e("[Profile]", "Error requesting consent: " + gigyaError?.localizedMessage)
                    gigyaError?.let {
                        // On failure, the consent list is fetched again through
                        // accounts.getSchema. requestConsentErrorCallback wraps the original
                        // success lambda, so the caller still gets a list.
                        requestConsentDeprecated(
                            requestConsentErrorCallback<Param<String>>(success),
                            error
                        )
                    }
                }
            })
    }

    // Requests consent via accounts.getSchema, used when accounts.getSiteConsentDetails fails
    private fun requestConsentDeprecated(
        success: (ArrayList<SchemaConsent>) -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        Log.i("[Profile]", "Requesting consent with deprecated method")
        gigya.send(
            "accounts.getSchema",
            mapOf<String, Any>(),
            object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(gigyaSchema: GigyaApiResponse?) {
                    Log.i("[Profile]", "Successfully requested consent with deprecated method")
                    contentUpdating.acquire()
                    val tempList: ArrayList<SchemaConsent> = arrayListOf()
                    // Same launch pattern as requestConsent, but
                    // requestConsentDeprecatedSchemaCallback reads the full account schema.
                    GlobalScope.launch {
                        requestConsentDeprecatedSchemaCallback(gigyaSchema, tempList, success)
                    }
                    contentUpdating.release()
                }

                override fun onError(gigyaError: GigyaError?) {
                    Log.e("[Profile]", "Error requesting consent with deprecated method: " + gigyaError?.localizedMessage)
                    gigyaError?.let {
                        // Only this second failure reaches the caller, with the SDK's code and
                        // message unmapped.
                        error(
                            AuthenticationError(
                                it.errorCode,
                                it.localizedMessage
                            )
                        )
                    }
                }
            })
    }

    private fun requestPolicies() {
        // Requests only the passwordComplexity section; requestPoliciesCallback handles the
        // result.
        gigya.send(
            "accounts.getPolicies",
            mapOf("sections" to "passwordComplexity"),
            requestPoliciesCallback()
        )
    }

    private fun resendVerificationCode(success: () -> Unit, error: (GigyaError) -> Unit) {
        Log.i("[Profile]", "Resending verification code")
        // Needs the token of a pending registration; handleMailNotVerified runs only after a
        // pending-registration callback has set it.
        val params = mutableMapOf(
            Pair(
                "regToken", regToken!!
            )
        )
        gigya.send(
            "accounts.resendVerificationCode",
            params,
            resendVerificationCodeCallback(success, error)
        )
    }

    // Sets the given account fields and refetches the account afterwards.
    private fun setAccount(
        fields: Map<String, Any?>,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        Log.i("[Profile]", "Setting account")
        // getAccount is asynchronous, so success() runs before the refreshed profile reaches
        // AuthenticationManager.
        gigya.setAccount(fields, object : GigyaCallback<MyAccount>() {
            override fun onSuccess(account: MyAccount?) {
                Log.i("[Profile]", "Successfully set account")
                getAccount()
                success()
            }

            override fun onError(gigyaError: GigyaError?) {
                Log.e("[Profile]", "Error setting account: " + gigyaError?.localizedMessage)
                gigyaError?.let {
                    handleError(it.errorCode, error)
                }
            }
        })
    }

    private fun setEmptyAccount(success: () -> Unit, error: (AuthenticationError) -> Unit) {
        Log.i("[Profile]", "Setting empty account")
        // Sends an empty field map, then refetches the account as setAccount does.
        gigya.setAccount(HashMap<String, Any>(), object : GigyaCallback<MyAccount>() {
            override fun onSuccess(account: MyAccount?) {
                Log.i("[Profile]", "Successfully set empty account")
                getAccount()
                success()
            }

            override fun onError(gigyaError: GigyaError?) {
                Log.e("[Profile]", "Error setting empty account: " + gigyaError?.localizedMessage)
                gigyaError?.let {
                    handleError(it.errorCode, error)
                }
            }
        })
    }

    // Maps Gigya error codes to authentication error codes
    internal fun handleError(errorCode: Int, error: (AuthenticationError) -> Unit) {
        // Unlisted SDK codes all become 3000; only the six listed codes get their own
        // AuthenticationError code.
        when (errorCode) {
            CIAM_ERROR_MAIL_EXISTS -> error(
                AuthenticationError(
                    ERROR_MAIL_EXISTS
                )
            )
            CIAM_ERROR_NO_INTERNET_CONNECTION -> error(
                AuthenticationError(
                    ERROR_NO_INTERNET
                )
            )
            CIAM_ERROR_PASSWORD_USED_BEFORE -> error(
                AuthenticationError(
                    ERROR_PASSWORD_USED_BEFORE
                )
            )
            CIAM_ERROR_INVALID_LOGIN_ID_OR_PASSWORD -> error(
                AuthenticationError(
                    ERROR_INVALID_LOGIN
                )
            )
            CIAM_ERROR_INVALID_PASSWORD -> error(
                AuthenticationError(
                    ERROR_INVALID_PASSWORD
                )
            )
            CIAM_ERROR_INVALID_NEW_PASSWORD -> error(
                AuthenticationError(
                    ERROR_INVALID_NEW_PASSWORD
                )
            )
            else -> error(
                AuthenticationError(
                    ERROR_GENERIC
                )
            )
        }
    }
}
