/*
 * Handles the result of a registration call and forwards each outcome to the shared
 * CiamAuthenticationWrapper. Success fetches the account and then calls the success callback.
 * Errors are turned into a single error code for the wrapper's handlers. A pending registration
 * reads the response to decide which integer codes go into wrapper.interruptionQueue, sometimes
 * submits missing feature consents through the resolver, and stores the resolver and regToken on
 * the wrapper. handleInterruption is called last, so it sees the updated queue and resolver.
 */
package com.renletra.profile.authentication

import android.annotation.SuppressLint
import android.util.Log

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError
import com.renletra.profile.config.CIAM_ERROR_MAIL_EXISTS
import com.renletra.profile.config.CIAM_ERROR_VALIDATION
import com.renletra.profile.config.CIAM_ERROR_VALIDATION_FAILED
import com.renletra.profile.config.INTERRUPTION_ACCOUNT_VERIFIED
import com.renletra.profile.config.INTERRUPTION_ADDITIONAL_DATA_MISSING
import com.renletra.profile.config.INTERRUPTION_CONSENT_MISSING
import com.renletra.profile.config.INTERRUPTION_MAIL_NOT_VERIFIED
import com.renletra.profile.config.INTERRUPTION_MOBILE_IS_REGISTERED_MISSING
import com.renletra.profile.config.consentParamWithRegToken
import com.renletra.profile.models.AuthenticationError
import com.renletra.profile.models.ciam.account.MyAccount

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implementation of a Gigya login callback with overridden methods for success, error, and a pending
 * registration.
 *
 * @param success: A function that will be invoked when registering the user is successful
 * @param error: A function that will be invoked if an error occurs, which passes along the error
 * in the form of an AuthenticationError
 * @param loginId: The email address of the new user
 */
internal class RegisterLoginCallback(
    val wrapper: CiamAuthenticationWrapper,
    val success: () -> Unit,
    val error: (AuthenticationError) -> Unit,
    val loginId: String
) : GigyaLoginCallback<MyAccount?>() {




    /**
     * Called when registration is successful
     *
     * Retrieves the account and invokes the success function
     */
    override fun onSuccess(obj: MyAccount?) {
        Log.i("[Profile]", "Successfully registered user")
        // The account is requested without a token, and success is invoked straight after in the
        // same call.
        wrapper.getAccount()
        success.invoke()
    }

    /**
     * Called when an error occurs
     *
     * Handles the error caused during registration
     */
    @SuppressLint("LogNotTimber")
    override fun onError(gigyaError: GigyaError?) {
        Log.e(
            "[Profile]",
            "Error registering user: ${gigyaError?.localizedMessage}"
        )

        // A null error is only logged, and no handler or error callback runs.
        if (gigyaError == null) return

        when (gigyaError.errorCode) {
            // Schema validation failed
            CIAM_ERROR_VALIDATION_FAILED -> wrapper.handleSchemaValidationFailed(
                JSONObject(gigyaError.data),
                error
            )
            // Validation errors
            CIAM_ERROR_VALIDATION -> {
                // The first validation entry whose errorCode is 400003 is reported as 400003 and
                // the scan stops. For example, [{errorCode:400003}] gives handleError(400003). If
                // no entry matches, the outer code 400009 is reported.
                val validationErrors = JSONObject(gigyaError.data).get("validationErrors") as JSONArray
                for (idx in 0 until validationErrors.length()){
                    val ve = validationErrors.get(idx) as JSONObject
                    if (ve.get("errorCode") == CIAM_ERROR_MAIL_EXISTS){
                        wrapper.handleError(CIAM_ERROR_MAIL_EXISTS, error)
                        return
                    }
                }
                wrapper.handleError(
                    gigyaError.errorCode,
                    error
                )
            }
            else -> wrapper.handleError(
                gigyaError.errorCode,
                error
            )
        }
    }

    /**
     * Called when a pending registration is needed
     *
     * Passes the registration token along using the provided resolver
     */
    override fun onPendingRegistration(response: GigyaApiResponse, resolver: IPendingRegistrationResolver) {

        // Keeps the text after the first ": " in errorDetails. For example, "…:
        // mobile,preferences.x.isConsentGranted" becomes "mobile,preferences.x.isConsentGranted".
        // A null errorDetails becomes the string "null", which matches neither check below.
        val missingRequiredFields = response.errorDetails?.split(": ")?.getOrNull(1).toString()

        // drop the previous interruption unless it is type 2
        if (wrapper.interruptionQueue.isNotEmpty()){
            // Only the head of the queue is examined. A head of 2 stays, any other head is
            // removed, and an empty queue is left as it is.
            when (wrapper.interruptionQueue[0]){
                INTERRUPTION_ACCOUNT_VERIFIED->{}
                else->{wrapper.interruptionQueue.removeAt(0)}
            }

        }

        // Returns true when the response has no "emails" key. Otherwise it returns true only if
        // loginId exactly equals an entry of emails.verified.
        fun checkEmail():Boolean{
            // if emails field present in the response, then make sure the userid is there
            return if (response.asMap().containsKey("emails")){
                val emails = response.asMap()["emails"] as Map<*,*>
                val verifiedEmails = emails["verified"] as ArrayList<*>
                verifiedEmails.any { it == loginId }

            } else {
                true
            }

        }
        when{
            // Branches match in order, so an unverified loginId queues 1 then 2 and the missing
            // fields are never looked at.
            !checkEmail() -> {
                wrapper.interruptionQueue.add(INTERRUPTION_MAIL_NOT_VERIFIED)
                wrapper.interruptionQueue.add(INTERRUPTION_ACCOUNT_VERIFIED)
            }
            missingRequiredFields.contains("mobile") -> wrapper.interruptionQueue.add(INTERRUPTION_MOBILE_IS_REGISTERED_MISSING)
            missingRequiredFields.contains("preferences") -> {

                // app consents
                val appConsents = missingRequiredFields.split(",").filter { it.missingAppConsent() }
                // If any entry counts as a missing app consent, only 3 is queued and feature
                // consents are not submitted.
                if (appConsents.size>0) {
                    wrapper.interruptionQueue.add(INTERRUPTION_CONSENT_MISSING)
                } else {
                    val features = missingRequiredFields.split(",").filter { it.missingFeatureConsent() }
                    val registerConsents = HashMap<String,Boolean>()
                    for (f in features){
                        // Turns each entry into a bare key set to false. For example, "
                        // preferences.terms.isConsentGranted" becomes "terms" → false.
                        registerConsents[f.trim().removePrefix("preferences.").removeSuffix(".isConsentGranted")] = false
                    }
                    // submit the missing feature consents as not granted
                    if (registerConsents.isNotEmpty()){
                        // This branch adds nothing to the queue and only sends the ungranted
                        // consents with the regToken.
                        resolver.setAccount(consentParamWithRegToken(registerConsents, resolver.regToken, wrapper.applicationContext))
                    }

                }




            }
            else -> {
                // No known missing field applies, so the account is fetched with the regToken and
                // 4 is queued.
                wrapper.getAccount(regToken = resolver.regToken)
                wrapper.interruptionQueue.add(INTERRUPTION_ADDITIONAL_DATA_MISSING)
            }
        }


        // Set in every branch before handleInterruption, so the handler can carry on with this
        // token and resolver.
        wrapper.regToken = resolver.regToken
        wrapper.myResolver = resolver

        wrapper.handleInterruption(
            error = error
        )

    }
}
