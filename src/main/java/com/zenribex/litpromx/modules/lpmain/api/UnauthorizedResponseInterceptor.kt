/*
 * When the server refuses a request as unauthorized (401), asks the host once for a fresh token
 * and repeats the request with it; a second refusal is passed on to the caller.
 */
package com.zenribex.litpromx.modules.lpmain.api

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class UnauthorizedResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code != 401) return response

        val jwt = try {
            runBlocking { fetchJwtWithTimeout() }
        } catch (e: Exception) {
            Timber.w(e, "UnauthorizedResponseInterceptor: no fresh token")
            return response
        }
        if (jwt.isEmpty()) return response
        response.close()
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $jwt").build())
    }
}
