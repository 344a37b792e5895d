/*
 * Adds authentication headers to OkHttp requests whose host ends with one of two suffixes, and
 * retries once when the server answers 401. Headers come from Auth.buildHeaders, which delivers
 * them through a callback. The code bridges that callback into a blocking call with runBlocking
 * and suspendCoroutine, so intercept holds the calling thread until the headers arrive. On a 401
 * it closes the response, notifies Auth, waits 500 ms, fetches headers again and sends a rebuilt
 * request. That second response is returned whatever its code.
 */
package com.brilabex.sdk.auth

import com.brilabex.sdk.http.HttpInterceptor
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp client interceptor to handle Brilabex authentication.
 */
class AuthInterceptor(private val auth: Auth) : HttpInterceptor {

    private fun getHeaders(): Map<String, String> {
        return getHeadersDelayed(0)
    }

    /**
     * With a delay of 0, delay returns at once; a positive value pauses before the headers are
     * requested.
     */
    private fun getHeadersDelayed(delayMilliseconds: Long): Map<String, String> {
        return runBlocking {
            delay(delayMilliseconds)
            // The coroutine suspends until buildHeaders invokes its callback, and the thread stays
            // blocked until then.
            return@runBlocking suspendCoroutine<Map<String, String>> { continuation ->
                auth.buildHeaders { headers -> continuation.resume(headers) }
            }
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // original request
        val originalRequest = chain.request()

        // Skip other hosts than Brilabex ones
        if (!originalRequest.url.host.endsWith(BRILABEX_COM_ALLOWED_SUFFIX) &&
                !originalRequest.url.host.endsWith(ROADLORDS_NET_ALLOWED_SUFFIX)) {
            // Requests to other hosts pass through with no headers added and no 401 handling.
            return chain.proceed(originalRequest)
        }

        // modified request - add auth headers
        var requestBuilder = originalRequest.newBuilder()
        val headers = getHeaders()
        for ((key, value) in headers) {
            // header() replaces any existing value with the same name on the original request.
            requestBuilder = requestBuilder.header(key, value)
        }
        val modifiedRequest = requestBuilder.method(originalRequest.method, originalRequest.body).build()

        // proceed
        val response = chain.proceed(modifiedRequest)

        if (response.code == 401) {
            // The rejected response is closed so its body and connection are released before the
            // request is sent again.
            response.close()
            auth.notifyAuthRejected()

            // retry request with fresh auth headers
            val newHeaders = getHeadersDelayed(AUTH_REJECTED_RETRY_DELAY)
            var newRequestBuilder = originalRequest.newBuilder()
            for ((key, value) in newHeaders) {
                // header() replaces any existing value with the same name, as on the first attempt.
                newRequestBuilder = newRequestBuilder.header(key, value)
            }
            val updatedRequest = newRequestBuilder.method(originalRequest.method, originalRequest.body).build()

            // Only one retry is made; this response is returned without checking its code.
            return chain.proceed(updatedRequest)
        }

        return response
    }

    companion object {
        /**
         * Because the suffix starts with a dot, "x.api.brilabex.com" matches but "api.brilabex.com"
         * itself does not.
         */
        private const val BRILABEX_COM_ALLOWED_SUFFIX = ".api.brilabex.com"
        private const val ROADLORDS_NET_ALLOWED_SUFFIX = ".roadlords.net"

        /**
         * Milliseconds to wait before fetching fresh headers after a 401.
         */
        private const val AUTH_REJECTED_RETRY_DELAY = 500L
    }
}
