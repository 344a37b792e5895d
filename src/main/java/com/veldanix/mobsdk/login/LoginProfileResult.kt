/*
 * Outcome of the backend profile step: either merged or token-only user data, or a get, save or
 * non-HTTP failure, with the HTTP status code kept.
 */
package com.veldanix.mobsdk.login

sealed class LoginProfileResult : ObtainProfileResult {
    class SUCCESS(val fullUpdatedProfile: LoginUserData) : LoginProfileResult()

    class SUCCESS_FIRST_TIME_LOGIN(val profile: LoginUserData) : LoginProfileResult()

    class BACKEND_GET_HTTP_ERROR(val code: Int) : LoginProfileResult()

    class BACKEND_SAVE_HTTP_ERROR(val code: Int) : LoginProfileResult()

    class NON_HTTP_ERROR() : LoginProfileResult()
}
