/*
 * Holds the current token, refresh token and sign-in state, mirroring every field in Storage so
 * they survive restarts. Fields are read from storage at construction; update stores a fresh token
 * response, clear wipes everything and forceExpire marks the token as stale. Each of these writes
 * every key back through save. isValid combines emptiness with an expiry check, and use gives the
 * type-prefixed token string.
 */
package com.brilabex.lib.auth.data

import com.brilabex.lib.auth.SignInState
import com.brilabex.lib.auth.Storage
import com.brilabex.lib.auth.utils.capitalized
import java.util.concurrent.TimeUnit

internal class AccessToken(private val storage: Storage, private val signInStateChangedCallback: (SignInState)->Unit = {}) {
    // Restored from storage directly, so the callback is not triggered on load
    var signInState: SignInState =
        if (storage.getInt(SIGN_IN_WITH_ACCOUNT_KEY, 0) == 1) SignInState.SIGNED_IN else SignInState.SIGNED_OUT
        // The callback fires only on a real change, and before the field is assigned, so reading
        // signInState inside it still yields the old value.
        private set(value) {
            if (field != value) { signInStateChangedCallback(value) }
            field = value
        }

    private companion object {
        /**
         * 10 seconds, i.e. 10000 ms, by which expiry is brought forward.
         */
        val REFRESH_LIMIT_TIME = TimeUnit.SECONDS.toMillis(10).toInt()

        const val AT_KEY = "access_token"
        const val TYPE_KEY = "token_type"
        const val EXP_KEY = "expires_in"
        const val CREATED_KEY = "created_timestamp"
        const val RT_KEY = "refresh_token"
        const val SIGN_IN_WITH_ACCOUNT_KEY = "signed_in_with_account"
    }

    private var accessToken: String = storage.getString(AT_KEY) ?: ""

    private var tokenType: String = storage.getString(TYPE_KEY) ?: ""
    private var expiresIn: Int = storage.getInt(EXP_KEY) ?: 0
    private var created: Long = storage.getLong(CREATED_KEY) ?: 0
    var refreshToken: String = storage.getString(RT_KEY) ?: ""
        private set

    private val isExpired: Boolean
        get() = expiresIn != 0 && System.currentTimeMillis() - created >= expiresIn - REFRESH_LIMIT_TIME

    private fun save() {
        storage.setString(AT_KEY, accessToken)
        storage.setString(TYPE_KEY, tokenType)
        storage.setInt(EXP_KEY, expiresIn)
        storage.setLong(CREATED_KEY, created)
        storage.setString(RT_KEY, refreshToken)
        storage.setInt(SIGN_IN_WITH_ACCOUNT_KEY, if (signInState == SignInState.SIGNED_IN) 1 else 0)
    }

    fun clear() {
        synchronized(this) {
            this.accessToken = ""
            this.refreshToken = ""
            this.tokenType = ""
            this.expiresIn = 0
            this.created = 0
            this.signInState = SignInState.SIGNED_OUT
            save()
        }
    }

    fun forceExpire() {
        // With a lifetime of exactly the refresh margin, any elapsed time of 0 or more satisfies
        // isExpired, so the token is stale at once.
        expiresIn = REFRESH_LIMIT_TIME
        save()
    }

    val isEmpty: Boolean
        get() = accessToken.isEmpty()

    val isValid: Boolean
        get() = !isEmpty && !isExpired

    fun update(response: TokenResponse, signInState: SignInState) {
        synchronized(this) {
            accessToken = response.access_token
            tokenType = response.token_type
            // Converts seconds to milliseconds, e.g. 3600 becomes 3600000.
            expiresIn = TimeUnit.SECONDS.toMillis(response.expires_in).toInt()
            refreshToken = response.refresh_token
            // Creation time is taken on arrival of the response, so the expiry window starts here.
            created = System.currentTimeMillis()
            this.signInState = signInState
            save()
        }
    }

    // Joins the capitalized token type and the token with a single space.
    fun use(): String {
        return tokenType.capitalized() + " " + accessToken
    }
}
