/*
 * Passes the "id_token" entry of the SDK response to the success callback as a string. Failures go
 * through CiamAuthenticationWrapper.handleError to the error callback. A null response or null
 * error calls nothing.
 */
package com.renletra.profile.authentication

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.renletra.profile.models.AuthenticationError

class JwtTokenCallback(
    private val success: (String) -> Unit,
    private val wrapper: CiamAuthenticationWrapper,
    private val error: (AuthenticationError) -> Unit
): GigyaCallback<GigyaApiResponse>()  {
    override fun onSuccess(obj: GigyaApiResponse?) {
        obj?.let {
            // A missing key becomes the text "null" through toString, not an empty string.
            success(it.asMap()["id_token"].toString())
        }
    }

    override fun onError(error: GigyaError?) {
        error?.let {
            wrapper.handleError(it.errorCode, this.error)
        }
    }
}
