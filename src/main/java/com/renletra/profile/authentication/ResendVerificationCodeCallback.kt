/*
 * Adapts the resend-verification-code request to two plain lambdas, logging the outcome under the
 * "[Profile]" tag first and passing the raw, possibly null, GigyaError straight through on
 * failure.
 */
package com.renletra.profile.authentication

import android.util.Log
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError

internal class ResendVerificationCodeCallback(
    private val success: () -> Unit,
    private val error: (GigyaError?) -> Unit
) : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(response: GigyaApiResponse?) {
        Log.i("[Profile]", "Successfully Resent verification code")
        success()
    }

    override fun onError(gigyaError: GigyaError?) {
        Log.e("[Profile]", "Error resending verification code: ${gigyaError?.localizedMessage}")
        error(gigyaError)
    }
}
