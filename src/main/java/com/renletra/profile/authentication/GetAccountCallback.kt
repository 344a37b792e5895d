/*
 * Handles the result of an account fetch. The response JSON is parsed into MyAccount with Gson,
 * and each brand entry under "preferences" is passed to CiamAuthenticationWrapper.parseConsent to
 * update that account. The account is then stored through AuthenticationManager and given to the
 * caller inside a CiamProfileWrapper. On failure, the error callback handles the code when one is
 * given; otherwise code 403005 with a context triggers AuthenticationManager.onLoggedOut.
 */
package com.renletra.profile.authentication

import android.content.Context
import android.util.Log
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.google.gson.Gson
import com.renletra.profile.config.CIAM_ERROR_SESSION_NOT_FOUND
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.AuthenticationError
import com.renletra.profile.models.Profile
import com.renletra.profile.models.ciam.CiamProfileWrapper
import com.renletra.profile.models.ciam.account.MyAccount
import org.json.JSONObject

class GetAccountCallback(
    private val success: ((Profile) -> Unit)?,
    private val wrapper: CiamAuthenticationWrapper,
    private val error: ((AuthenticationError) -> Unit)?,
    private val context: Context?
) : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(gigyaSchema: GigyaApiResponse?) {
        Log.i("[Profile]", "Successfully fetched account")
        gigyaSchema?.let {
            val account: MyAccount = Gson().fromJson(
                gigyaSchema.asJson().toString(),
                MyAccount::class.java
            )

            val obj = JSONObject(gigyaSchema.asJson())
            // The response must hold a "preferences" object: JSONObject.get throws when the key is
            // absent, and the cast fails for any other value type.
            val preferences = obj.get("preferences") as JSONObject

            // iterate through the list of all preferences
            for (brand in preferences.keys()) {
                val pref = preferences.get(brand) as JSONObject
                // parse them and update the account accordingly
                wrapper.parseConsent(account, brand, pref)
            }

            // The profile is stored before success runs, so the manager already holds the parsed
            // consents when the caller receives the profile.
            AuthenticationManager.updateProfile(account)
            success?.invoke(CiamProfileWrapper().apply { profile = account })
        }
    }

    override fun onError(error: GigyaError?) {
        Log.e("[Profile]", "Error fetching account: ${error?.localizedMessage}")
        error?.let {
            val err = this.error

            // A present error callback takes every code, so the logged-out hook runs only when
            // none was given.
            if (err != null) {
                wrapper.handleError(it.errorCode, err)
            } else if (context != null && it.errorCode == CIAM_ERROR_SESSION_NOT_FOUND) {
                // The launcher activity is passed on, to be started again once the user is
                // signed in.
                val launcher = context.packageManager
                    .getLaunchIntentForPackage(context.packageName)?.component?.className ?: return
                AuthenticationManager.onLoggedOut?.invoke(context, launcher)
            }
        }
    }
}
