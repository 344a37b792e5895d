/*
 * Singleton facade that forwards header building and auth-rejection notices to the injected
 * AuthLibrary, keeping callers away from the library itself.
 */
package com.brilabex.navi.managers.auth

import com.brilabex.navi.managers.auth.authlib.AuthLibrary

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthManager @Inject constructor(
    private val authLibrary: AuthLibrary
) {

    suspend fun buildHeaders(): Map<String, String> = authLibrary.buildHeaders()

    fun notifyAuthRejected() {
        authLibrary.notifyAuthRejected()
    }
}
