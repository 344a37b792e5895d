/*
 * Reports the result of a password-reset request to the caller. Any SDK response calls success. On
 * failure, codes 403047 and 400028 also call success, and any other code goes through
 * CiamAuthenticationWrapper.handleError to the error callback.
 */
package com.renletra.profile.authentication

import android.util.Log
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.renletra.profile.models.AuthenticationError

class ForgotPasswordCallback(
    private val success: () -> Unit,
    private val wrapper: CiamAuthenticationWrapper,
    private val error: (AuthenticationError) -> Unit
): GigyaCallback<GigyaApiResponse>()  {
    /**
     * The response may be null and is never read.
     */
    override fun onSuccess(obj: GigyaApiResponse?) {
        Log.i("[Profile]", "Successfully initialized password reset")
        success()
    }

    override fun onError(error: GigyaError?) {
        Log.e("[Profile]", "Error initializing password reset: ${error?.localizedMessage}}")
        // A null error calls neither callback, so the caller gets no result.
        error?.let {
            when(it.errorCode) {
                // these error codes are reported as a successful reset request
                403047, 400028 -> success()
                else -> wrapper.handleError(it.errorCode, this.error)
            }
        }
    }
}
