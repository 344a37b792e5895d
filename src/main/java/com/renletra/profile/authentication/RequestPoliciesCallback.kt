/*
 * Reads the password complexity policy from a successful response and publishes it as a
 * PasswordSchema on AuthenticationManager's shared passwordSchema holder; a null response or an
 * error leaves the held value unchanged.
 */
package com.renletra.profile.authentication

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.PasswordSchema
import org.json.JSONObject

class RequestPoliciesCallback: GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(gigyaSchema: GigyaApiResponse?) {
        if (gigyaSchema != null) {
            val schema = JSONObject(gigyaSchema.asJson())
            // A missing passwordComplexity object or missing integer fields make the JSON
            // accessors throw, so no partial schema is published.
            val complexity = schema.get("passwordComplexity") as JSONObject
            val minCharGroups = complexity.getInt("minCharGroups")
            val minLength = complexity.getInt("minLength")
            AuthenticationManager.passwordSchema.value = PasswordSchema(minCharGroups, minLength)
        }
    }

    override fun onError(error: GigyaError?) {}
}
