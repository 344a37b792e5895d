/*
 * Turns a password-reset result into the caller's success or error lambda; on failure the Gigya
 * error code goes to the wrapper's handleError along with the caller's error lambda, and the
 * wrapper builds and delivers the AuthenticationError.
 */
package com.renletra.profile.authentication

import android.util.Log
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError
import com.renletra.profile.config.CIAM_ERROR_INVALID_LOGIN_ID_OR_PASSWORD
import com.renletra.profile.config.CIAM_ERROR_INVALID_NEW_PASSWORD
import com.renletra.profile.config.CIAM_ERROR_INVALID_PASSWORD
import com.renletra.profile.config.CIAM_ERROR_VALIDATION_FAILED
import com.renletra.profile.models.AuthenticationError
import com.renletra.profile.models.ciam.account.MyAccount

internal class ResetPasswordCallback(
    private val success: () -> Unit,
    private val wrapper: CiamAuthenticationWrapper,
    private val error: (AuthenticationError) -> Unit
) : GigyaCallback<MyAccount>() {
    override fun onSuccess(obj: MyAccount?) {
        Log.i("[Profile]", "Successfully reset password")
        success()
    }

    override fun onError(gigyaError: GigyaError?) {
        Log.i("[Profile]", "Error resetting password: ${gigyaError?.localizedMessage}")
        // A null error is only logged, so neither lambda runs and the caller gets no callback.
        if (gigyaError != null) {
            // Map known Gigya error codes to the app's own error codes
            if (gigyaError.errorCode == CIAM_ERROR_INVALID_LOGIN_ID_OR_PASSWORD) {
                wrapper.handleError(CIAM_ERROR_INVALID_PASSWORD, error)
            } else if (gigyaError.errorCode == CIAM_ERROR_VALIDATION_FAILED) {
                wrapper.handleError(CIAM_ERROR_INVALID_NEW_PASSWORD, error)
            } else {
                // Codes other than the two remapped ones are forwarded as they are.
                wrapper.handleError(gigyaError.errorCode, error)
            }
        }
    }
}
