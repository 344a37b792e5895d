/* Stand-in for the map engine's authentication interface (outside code). */
package com.brilabex.sdk.auth

interface Auth {
    /** Delivers the headers (the authorization among them) for a request to the engine's servers. */
    fun buildHeaders(callback: (Map<String, String>) -> Unit)

    /** Tells the auth that the server rejected the last headers (HTTP 401). */
    fun notifyAuthRejected()
}
