/*
 * Outcomes a login can report: LoginManagerImpl.login posts only LoggedInResult and
 * NoProfileResult; the others carry remote user data, a logout or an error code.
 */
package com.veldanix.bikeapp.login.impl

import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.mobsdk.login.LoginUserData

sealed class LoginResult {

    class LoggedInResult(val userProfile: UserProfile) : LoginResult()

    class RemoteLoggedInResult(val userProfile: LoginUserData) : LoginResult()

    class NoProfileResult() : LoginResult()

    class LoggedOutResult() : LoginResult()

    class LoginErrorResult(val code: Int) : LoginResult()

}
