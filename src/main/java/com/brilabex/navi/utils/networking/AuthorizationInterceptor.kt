/*
 * Stamps every outgoing HTTP request with authorization headers from the auth manager before
 * passing it down the OkHttp chain. Building the headers is a suspending call, so intercept
 * bridges it with runBlocking, which blocks the OkHttp worker thread until the headers are ready.
 */
package com.brilabex.navi.utils.networking

import com.brilabex.navi.managers.auth.AuthManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class AuthorizationInterceptor @Inject constructor(
    private val authManager: AuthManager,
    private val logger: BrilabexLogger
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val authHeaders = runBlocking {
            try {
                authManager.buildHeaders()
            } catch (th: Throwable) {
                // Any failure, including coroutine cancellation, is rethrown as IOException, the
                // type OkHttp expects from interceptors, so the call fails through the normal
                // error path.
                throw IOException("Building headers failed.", th)
            }
        }
        // Only header names are logged, values may carry credentials
        logger.d("Auth", "AuthHeaders: ${authHeaders.keys}")

        val originalRequest: Request = chain.request()
        val requestBuilder: Request.Builder = originalRequest.newBuilder()

        // First add authHeaders to the header
        for ((key, value) in authHeaders.entries) {
            // header() replaces any existing value with the same name instead of appending.
            requestBuilder.header(key, value)
        }

        // Add the method and body of the original request to the new one
        requestBuilder.method(originalRequest.method, originalRequest.body)

        // Build the new request and proceed with it
        val newRequest: Request = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}
