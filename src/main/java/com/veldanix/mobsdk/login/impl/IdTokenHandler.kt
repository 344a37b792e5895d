/*
 * Turns a raw id token into login user data by decoding its claims. It fails only when the token
 * or its consumer id claim is null or empty.
 */
package com.veldanix.mobsdk.login.impl

import com.auth0.android.jwt.JWT
import com.veldanix.mobsdk.login.LoginIdTokenUserDataResult
import com.veldanix.mobsdk.login.LoginUserData

internal class IdTokenHandler {
    fun parseIdToken(idToken: String?): LoginIdTokenUserDataResult {
        // A null or empty token gets the same error as a token that has no consumer id.
        if (idToken.isNullOrEmpty()) {
            return LoginIdTokenUserDataResult.NO_CONSUMER_ID_ERROR()
        }
        // The constructor decodes the token payload, and a malformed token makes it throw. Nothing
        // here catches that exception.
        val jwt = JWT(idToken)

        val claims = jwt.claims
        // A missing or non-string claim gives null, which is handled the same way as an empty id.
        val consumerId = claims[EXTENSION_CONSUMER_ID]?.asString()
        if (consumerId.isNullOrEmpty()) {
            return LoginIdTokenUserDataResult.NO_CONSUMER_ID_ERROR()
        }

        val email1 = claims[SIGN_IN_EMAIL_CLAIM_KEY]?.asString()
        val email2 = claims[EMAIL_ADDRESS]?.asString()
        // The email claim wins over the sign-in names claim. With neither claim present, email is
        // empty.
        val email = email2 ?: email1 ?: ""
        val givenName = claims[GIVEN_NAME_CLAIM_KEY]?.asString() ?: ""
        val familyName = claims[FAMILY_NAME_CLAIM_KEY]?.asString() ?: ""

        // The CCU password is derived from the consumer id
        val ccuPassword = "Az1" + consumerId
        val loginUserData = LoginUserData(consumerId, givenName, familyName, email, ccuPassword)
        return LoginIdTokenUserDataResult.SUCCESS(loginUserData)
    }

    private companion object {

        @Deprecated("")
        private const val EXTENSION_CONSUMER_ID = "extension_ConsumerId"

        @Deprecated("")
        private const val FAMILY_NAME_CLAIM_KEY = "family_name"

        @Deprecated("")
        private const val GIVEN_NAME_CLAIM_KEY = "given_name"

        @Deprecated("")
        private const val EMAIL_ADDRESS = "email"

        @Deprecated("")
        private const val SIGN_IN_EMAIL_CLAIM_KEY = "signInNames.emailAddress"
    }
}
