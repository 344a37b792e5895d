/*
 * Retries OkHttp calls that end with 425, 429 or a 5xx gateway or server code, sleeping on the
 * calling thread between attempts. The wait comes from a numeric Retry-After header when one is
 * present, and from the Backoff otherwise. A 200 resets the Backoff and returns the response. Any
 * other code, or a wait that is out of range, returns the response unchanged.
 */
package com.brilabex.sdk.http

import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.diagnostics.LogConnector

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The Backoff lives as long as this interceptor, so it is shared by every call through it and
 * resets only on a 200.
 */
class BackoffRetryInterceptor @JvmOverloads constructor(private val backoff: Backoff = Backoff.Builder().build()) :
    HttpInterceptor {

    companion object {
        private const val RETRY_AFTER_HEADER_NAME: String = "retry-after"
        private const val DEFAULT_TIMEOUT_MILLIS = 60000
    }

    private fun log(message: String) {
        BrilabexContext.getInstance().logConnector?.onLogReceived(message, LogConnector.LogLevel.Info)
    }

    private fun Response.readRetryAfterHeader(): Long? = header(name = RETRY_AFTER_HEADER_NAME)?.toLongOrNull()

    override fun intercept(chain: Interceptor.Chain): Response {
        while (true) {
            val request = chain.request()

            val response = chain.proceed(request)

            log("SdkOkHttp: ${response.code} : ${request.url}")

            when (response.code) {
                200 -> {
                    backoff.reset()
                    return response
                }

                425, 429, 500, 502, 503, 504 -> {
                    // A non-numeric Retry-After, such as an HTTP date, parses to null and falls
                    // back to the Backoff.
                    var nextBackOff: Long? = response.readRetryAfterHeader()
                    if (nextBackOff != null) {
                        log("SdkOkHttp: header $RETRY_AFTER_HEADER_NAME: $nextBackOff")
                        val tag: TimeoutTag? = request.tag(TimeoutTag::class.java)
                        val maxTimeoutMillis = tag?.timeout ?: DEFAULT_TIMEOUT_MILLIS
                        // The header is in seconds: "3" becomes 3000 ms and is waited out, while
                        // "120" becomes 120000, which is above the 60000 default limit, so -1 is
                        // used and the response is returned.
                        nextBackOff *= 1000
                        nextBackOff = if (nextBackOff > maxTimeoutMillis) -1L else nextBackOff
                    } else {
                        // Header-driven waits never advance the Backoff, so only the per-wait
                        // limit applies to them.
                        nextBackOff = backoff.next()
                    }

                    if (nextBackOff == Backoff.INVALID_BACKOFF_TIME) {
                        return response
                    } else {
                        log("SdkOkHttp: try again in ${nextBackOff} ms")
                        // Closing frees the failed response's connection before the loop sends the
                        // request again.
                        response.close()
                        Thread.sleep(nextBackOff)
                    }
                }
                else -> return response
            }
        }
    }
}
