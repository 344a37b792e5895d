/*
 * Logs and relays a profile-photo publish result; failures reach the caller only as text, with no
 * separate error code.
 */
package com.renletra.profile.authentication

import android.util.Log
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError

class ProfilePhotoPublishCallback(
    private val success: () -> Unit,
    private val error: (String) -> Unit
) : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(response: GigyaApiResponse?) {
        Log.i("[Profile]", "Successfully published profile photo")
        success()
    }

    override fun onError(gigyaError: GigyaError?) {
        Log.e("[Profile]", "Error publishing profile photo: ${gigyaError?.localizedMessage}")
        if (gigyaError != null) {
            // The message embeds the GigyaError's toString form; a null error is logged but calls
            // nothing.
            error("Cannot publish profile photo: $gigyaError")
        }
    }
}
