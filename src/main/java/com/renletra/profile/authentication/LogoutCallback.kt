/*
 * Reports the result of a logout request. Any SDK response calls success without reading it. A
 * non-null error goes through CiamAuthenticationWrapper.handleError to the error callback, and a
 * null error calls neither callback.
 */
package com.renletra.profile.authentication

import android.util.Log
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.renletra.profile.models.AuthenticationError

class LogoutCallback(
    private val success: () -> Unit,
    private val wrapper: CiamAuthenticationWrapper,
    private val error: (AuthenticationError) -> Unit
)  : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(obj: GigyaApiResponse?) {
        Log.i("[Profile]", "Successfully logged out")
        success()
    }

    override fun onError(error: GigyaError?) {
        Log.e("[Profile]", "Error logging out: ${error?.localizedMessage}")
        error?.let {
            wrapper.handleError(it.errorCode, this.error)
        }
    }
}
