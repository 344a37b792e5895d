/*
 * Wraps an AuthenticationException as a ConnectionError and turns its short error code into
 * readable text for toString.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.ConnectionError

class AuthenticationError(val e: AuthenticationException) : ConnectionError() {

    /**
     * Codes are compared as Short, so each literal is converted. Any code not listed falls to the
     * else branch and is shown with its raw value.
     */
    fun mapCodeToString() = when (e.errorCode) {
        // CUO cert is invalid
        1.toShort() -> "cuo certificate is invalid"
        // App cert is invalid
        2.toShort() -> "app certificate is invalid"
        // CUO sig is invalid
        3.toShort() -> "cuo signature is invalid"
        // App sig is invalid
        4.toShort() -> "app signature is invalid"
        5.toShort() -> "handshake verification failed (app)"
        6.toShort() -> "handshake verification failed (cuo)"
        50.toShort() -> "de/encryption error"
        // The sequence is wrong
        51.toShort() -> "message order wrong"
        // Key is missing
        (-21).toShort() -> "key is missing (app bug)"
        99.toShort() -> "generic error"
        // Cert is missing
        (-22).toShort() -> "certificate is missing (app bug)"
        else -> "unknown ${e.errorCode}"
    }

    override fun toString(): String {
        // The cause's message is read null-safely, so a missing cause prints as null.
        return "AuthenticationError(reason=${mapCodeToString()},message=${e.message}, cause=${e.cause?.message})"
    }
}
