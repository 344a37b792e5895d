/*
 * Steps of the CUO authentication. A first pairing runs the handshake (hellos, then the
 * application keys handed over under the handshake keys, then the CUO's finished message); a
 * later connection selects a stored application key and waits for the finished message.
 */
package com.veldanix.mob.services.rpc

enum class AuthState {
    NOT_INITIALIZED,
    SEND_APP_HELLO,
    WAIT_FOR_CU_HELLO,
    SEND_APP_KEYS,
    SEND_KEY_SELECTION,
    WAIT_FOR_CU_AUTHENTICATION_FINISHED,
    AUTHENTICATED,
    ERROR
}

/** Authentication failed; errorCode is the code the CUO or the app reported (see AuthenticationError). */
class AuthenticationException(val errorCode: Short, message: String?, cause: Throwable? = null) :
    Exception(message, cause)
