/*
 * Relays a consent update result and, on a schema-validation failure, removes the rejected consent
 * keys from the map it was given and resubmits the rest through the wrapper; the map is the
 * caller's own instance, so the removals are visible outside.
 */
package com.renletra.profile.authentication

import android.util.Log
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError
import com.google.gson.Gson
import com.renletra.profile.config.CIAM_ERROR_VALIDATION_FAILED
import com.renletra.profile.models.AuthenticationError
import com.renletra.profile.models.ciam.CiamError
import com.renletra.profile.models.ciam.account.MyAccount
import org.json.JSONArray
import org.json.JSONObject

internal class UpdateConsentCallback(
    private val success: () -> Unit,
    private val wrapper: CiamAuthenticationWrapper,
    private val consent: HashMap<String, Boolean>,
    private val error: (AuthenticationError) -> Unit
) : GigyaCallback<MyAccount>() {
    override fun onSuccess(obj: MyAccount?) {
        Log.i("[Profile]", "Successfully updated consent")
        success()
    }

    override fun onError(gigyaError: GigyaError?) {
        Log.e("[Profile]", "Error updating consent: ${gigyaError?.localizedMessage}")
        if (gigyaError != null) {
            // Only code 400006 takes the prune-and-retry path and reports through the retry; every
            // other non-null error reaches the error lambda below.
            if (gigyaError.errorCode == CIAM_ERROR_VALIDATION_FAILED) {
                // Drop the consents rejected by schema validation and retry with the rest
                val errors = JSONObject(gigyaError.data)
                // The data payload must parse as a JSON object with an errorDetails key or the
                // JSON calls throw; other details resubmit the map unpruned.
                if (errors.get("errorDetails") == "Schema validation failed") {
                    val validationErrors = errors.get("validationErrors") as JSONArray?
                    if (validationErrors != null) {
                        for (i in 0 until validationErrors.length()) {
                            val error = Gson().fromJson(
                                validationErrors.get(i).toString(),
                                CiamError::class.java
                            )
                            // For example "preferences.terms.isConsentGranted" becomes the key
                            // "terms"; a name without these affixes is kept whole.
                            val consent = error.fieldName.removePrefix("preferences.").removeSuffix(".isConsentGranted")
                            if (this@UpdateConsentCallback.consent.containsKey(consent)) {
                                this@UpdateConsentCallback.consent.remove(consent)
                            }
                        }
                    }

                }
                // The retry reuses the same success and error lambdas with the pruned map.
                wrapper.updateConsent(this@UpdateConsentCallback.consent, success, error)
                return
            }
            error(AuthenticationError(gigyaError.errorCode, gigyaError.localizedMessage))
        }
    }
}
