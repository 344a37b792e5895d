/*
 * Handles one poll result for email verification. When the returned account is verified, it gives
 * the resolver a registered parameter built from the wrapper's regToken and stops the wrapper's
 * polling job. Unverified results and errors leave the job running.
 */
package com.renletra.profile.authentication

import android.util.Log
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError
import com.renletra.profile.config.isRegisteredParam
import com.renletra.profile.models.ciam.account.MyAccount

/**
 * [GigyaCallback] pinging the Ciam API to see if the user has verified their email address
 */
class PollForMailVerificationCallback(private val wrapper: CiamAuthenticationWrapper) : GigyaCallback<MyAccount>() {
    override fun onSuccess(obj: MyAccount?) {
        if (obj?.isVerified == true) {
            // regToken must already be set when a verified result arrives, or the !! throws.
            wrapper.myResolver?.setAccount(isRegisteredParam(wrapper.regToken!!, true))

            // Cancelling and clearing the job ends polling, so later results cannot set the
            // account again.
            wrapper.pollForVerificationJob?.cancel()
            wrapper.pollForVerificationJob = null
        }
    }

    override fun onError(error: GigyaError?) {
        Log.e("[Profile]", "Error polling for mail verification: ${error?.localizedMessage}")
    }
}
