/*
 * Lists the credentials a caller can sign in with, each tagged with its AccountType; Device
 * carries no data.
 */
package com.brilabex.lib.auth

sealed class AuthAccount(internal val accountType: AccountType) {
    object Device : AuthAccount(AccountType.Device)
    data class BrilabexAccount(val userName: String, val password: String) : AuthAccount(AccountType.Brilabex)
    data class GoogleToken(val googleToken: String) : AuthAccount(AccountType.Google)
    /**
     * Shares AccountType.Google with GoogleToken, so the tag alone cannot tell an access token
     * from an ID token.
     */
    data class GoogleIdToken(val googleIdToken: String) : AuthAccount(AccountType.Google)
    data class FacebookToken(val facebookToken: String) : AuthAccount(AccountType.Facebook)
    data class External(val accessToken: String, val authorizationCode: String, val idToken: String?) : AuthAccount(AccountType.External)
}
