/*
 * Reports a nickname update to the caller's lambdas, converting a failure into an
 * AuthenticationError built from the Gigya code and localized message.
 */
package com.renletra.profile.authentication

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.renletra.profile.models.AuthenticationError

class SetNicknameCallback(
    private val success: () -> Unit,
    private val error: (AuthenticationError) -> Unit
) : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(response: GigyaApiResponse?) {
        success()
    }

    override fun onError(gigyaError: GigyaError?) {
        // A null error triggers neither lambda.
        if (gigyaError != null) {
            error(AuthenticationError(gigyaError.errorCode, gigyaError.localizedMessage))
        }
    }
}
