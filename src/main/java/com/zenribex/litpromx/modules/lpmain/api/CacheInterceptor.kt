/*
 * OkHttp interceptor that serves and stores whole response bodies through CacheManager when the
 * request tag is Boolean true. On a hit it builds a synthetic 200 reply from the stored bytes and
 * never reaches the network. On a miss it proceeds with the call. For a successful response it
 * reads the body, stores it if it is at most 2 MiB, and returns a rebuilt response over the same
 * bytes. CacheManager.initialize must run before any tagged request, or intercept throws.
 */
package com.zenribex.litpromx.modules.lpmain.api

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class CacheInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()

        // Read tag metadata
        val tag = request.tag(Any::class.java)
        // Caching is skipped for a null tag, a false tag, or any tag that is not a Boolean.
        val useCache = tag is Boolean && tag

        // Require CacheManager to be initialized only if caching is applicable
        if (useCache && !CacheManager.isInitialized()) {
            throw IllegalStateException("RZCACHE: CacheManager is not initialized. Call CacheManager.initialize() during app startup.")
        }

        // Attempt to retrieve the cached response if caching is enabled
        val cachedResponse = if (useCache) CacheManager.getResponse(url) else null
        if (cachedResponse != null) {
            // The pair holds the stored bytes and the SVG flag.
            val (responseBytes, isSvg) = cachedResponse
            Timber.d("RZCACHE: HIT for isSVG: $isSvg $url")
            val responseBuilder = Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(
                    if (isSvg) {
                        // SVG entries are served as image/svg+xml. Every other entry is served as
                        // image/jpeg, whatever content type it originally had.
                        responseBytes!!.toString(Charsets.UTF_8)
                            .toResponseBody("image/svg+xml".toMediaTypeOrNull())
                    } else {
                        responseBytes!!.toResponseBody("image/jpeg".toMediaTypeOrNull())
                    }
                )
            return responseBuilder.build()
        } else if (!useCache) {
            Timber.d("RZCACHE: SKIPPING (not using cache) for $url")
        }

        // If no cached response found or caching is disabled, proceed with the network call
        val response = chain.proceed(request)

        // Cache the response only if it was successful and caching is enabled
        if (response.isSuccessful && useCache) {
            Timber.d("RZCACHE: MISS and SAVING for $url")
            val responseBody = response.body
            responseBody?.let {
                // bytes() consumes and closes the body, so the response has to be rebuilt below
                // with a fresh body, or the caller would read an exhausted stream.
                val bytes = it.bytes()  // Read the response body as bytes
                val isSvg = it.contentType()?.subtype == "svg+xml"

                // Limit caching for large responses > 2MB
                if (bytes.size > 2_097_152) {
                    // The limit is 2_097_152 = 2 × 1024 × 1024. For example, a 3,000,000-byte body
                    // is still returned to the caller but is not stored.
                    Timber.d("RZCACHE: SKIPPING save, response too large (${bytes.size} bytes) for $url")
                } else {
                    // Passing SVG as a String is how CacheManager knows to set isSvg.
                    CacheManager.saveResponse(url, if (isSvg) bytes.toString(Charsets.UTF_8) else bytes)
                }

                val newResponse = response.newBuilder()
                    .body(bytes.toResponseBody(it.contentType()))
                    .build()
                return newResponse
            }
        } else if (useCache) {
            Timber.d("RZCACHE: MISS and SKIPPING for $url")
        }

        // Caching disabled, failed response or no body: return as is
        return response
    }
}
