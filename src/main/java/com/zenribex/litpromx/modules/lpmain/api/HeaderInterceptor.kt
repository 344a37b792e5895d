/*
 * Signs every riding coach request with the host's current token as a bearer Authorization
 * header, and lets the session manager take the rider's identity from that token. A request
 * made while no token can be had goes out unsigned and the server answers it as unauthorized.
 */
package com.zenribex.litpromx.modules.lpmain.api

import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val jwt = try {
            runBlocking { fetchJwtWithTimeout() }
        } catch (e: Exception) {
            Timber.w(e, "HeaderInterceptor: no token")
            ""
        }
        val builder = chain.request().newBuilder()
        if (jwt.isNotEmpty()) {
            LPSessionManager.setNewLpJwt(jwt)
            builder.header("Authorization", "Bearer $jwt")
        }
        return chain.proceed(builder.build())
    }
}
