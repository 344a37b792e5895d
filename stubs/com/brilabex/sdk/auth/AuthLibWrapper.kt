/* Stand-in for the map engine's auth client (outside code). It signs the device in against the
 * configured auth server; the licence server here is not reachable and no token is ever granted,
 * so requests carry no authorization. */
package com.brilabex.sdk.auth

import com.brilabex.lib.auth.AuthConfig
import com.brilabex.lib.auth.AuthHttp
import com.brilabex.lib.auth.Storage

class AuthLibWrapper(
    private val config: AuthConfig,
    private val storage: Storage,
    private val http: AuthHttp
) : Auth {

    override fun buildHeaders(callback: (Map<String, String>) -> Unit) {
        val token = storage.getString(ACCESS_TOKEN_KEY)
        val headers = mutableMapOf("X-Client-Id" to config.appKey, "X-Device-Id" to config.deviceId)
        if (!token.isNullOrEmpty()) headers["Authorization"] = token
        callback(headers)
    }

    override fun notifyAuthRejected() {
        storage.setString(ACCESS_TOKEN_KEY, "")
    }

    private companion object {
        const val ACCESS_TOKEN_KEY = "access_token"
    }
}
