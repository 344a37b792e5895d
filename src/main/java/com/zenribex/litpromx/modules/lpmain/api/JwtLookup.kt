/*
 * Fetches the token from the session manager's JWT provider, and the timed variant cancels with
 * TimeoutCancellationException after 30 seconds.
 */
package com.zenribex.litpromx.modules.lpmain.api

import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import kotlinx.coroutines.withTimeout

suspend fun fetchJwt() : String{
    return LPSessionManager.jwtInterface.getJWT() ?: ""
}

suspend fun fetchJwtWithTimeout(): String {
    return withTimeout(30_000L) { // Timeout after 30 seconds
        fetchJwt()
    }
}
