/*
 * Outcome of reading an id token: either user data or a missing consumer id.
 */
package com.veldanix.mobsdk.login

sealed class LoginIdTokenUserDataResult : ObtainProfileResult {
    class SUCCESS(val loginUserData: LoginUserData) : LoginIdTokenUserDataResult()
    class NO_CONSUMER_ID_ERROR() : LoginIdTokenUserDataResult()
}
