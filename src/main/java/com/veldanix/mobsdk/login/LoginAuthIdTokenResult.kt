/*
 * Outcome of fetching an id token: either the token itself or an internal error.
 */
package com.veldanix.mobsdk.login

sealed class LoginAuthIdTokenResult : ObtainProfileResult {
    class SUCCESS(val idToken: String) : LoginAuthIdTokenResult()
    class INTERNAL_ERROR() : LoginAuthIdTokenResult()
}
