/*
 * Declares a contract for account operations where nearly every call that can fail takes a success
 * lambda and an error lambda and reports through them instead of returning a value. Members
 * without callbacks, such as isLoggedIn, either return directly or report nothing.
 */
package com.renletra.profile.authentication

import android.app.Application
import com.renletra.profile.models.AuthenticationError
import com.renletra.profile.models.Profile
import com.renletra.profile.models.SchemaConsent
import com.renletra.profile.models.UpdateProfileParams

interface AuthenticationWrapper {
    fun initialize(application:Application)
    fun isLoggedIn(): Boolean
    fun getJWToken(success: (jwt: String) -> Unit, error: (AuthenticationError) -> Unit)
    fun getConsent(success: (consentItems: ArrayList<SchemaConsent>) -> Unit, error: (AuthenticationError) -> Unit)
    fun forgotPassword(loginId: String, success: () -> Unit, error: (AuthenticationError) -> Unit)
    fun resetPassword(password: String, newPassword: String, success: () -> Unit, error: (AuthenticationError) -> Unit)
    fun setNickname(nickname: String, success: () -> Unit, error: (AuthenticationError) -> Unit)
    /**
     * Unlike every other callback here, this error lambda receives a String rather than an
     * AuthenticationError.
     */
    fun setProfilePhoto(data: ByteArray, success: () -> Unit, error: (String) -> Unit)
    fun requestPolicy()
    /**
     * Consent is a map from String keys to Boolean flags, the same shape register takes.
     */
    fun updateConsent(consent: HashMap<String, Boolean>, success: () -> Unit, error: (AuthenticationError) -> Unit)
    fun register(
        loginID: String,
        password: String,
        firstname: String,
        lastname: String,
        gender: String,
        language: String,
        country: String,
        regSrc: String,
        consent: HashMap<String,Boolean>,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    )
    fun login(loginId: String, password: String, success: () -> Unit, error: (AuthenticationError) -> Unit)
    fun loginCanceled()
    fun saveProfile(values: Map<String, Any>?,params:UpdateProfileParams, success: () -> Unit, error: (AuthenticationError) -> Unit)
    fun getProfile(success: (Profile) -> Unit, error: (AuthenticationError) -> Unit)
    fun logout(success: () -> Unit, error: (AuthenticationError) -> Unit)
    fun deleteAccount(success: () -> Unit, error: (AuthenticationError) -> Unit)
    fun saveEmptyProfile(success: () -> Unit, error: (AuthenticationError) -> Unit)
    fun invalidateProfile()
    /**
     * The interruption kind is a plain Int, and values carries untyped data for it.
     */
    fun resolveInterruption(interruptionTyp: Int, values: Map<String, Any>)
    fun reloadData()
    /**
     * Overloads the credential login above and takes only a provider String.
     */
    fun login(provider: String, success: () -> Unit, error: (AuthenticationError) -> Unit)
}
