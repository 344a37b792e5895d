/*
 * Builds and caches one OkHttpClient per native connection handle, set up with its
 * ConnectionSpecs, timeout and retry mode. Settings take effect only when getHttpClient() first
 * builds the client; close() drops it so the next call rebuilds it with the current values.
 * Interceptors are added in a fixed order, so each retry passes again through auth, diagnostics
 * and mocks.
 */
package com.brilabex.sdk.http

import com.brilabex.sdk.BuildConfig
import com.brilabex.sdk.auth.AuthInterceptor
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.diagnostics.http.HttpDiagnostics

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

class Connection constructor(
    val handle: Int,
    val address: String,
    private val connectionSpec: List<ConnectionSpec>
) {
    companion object {
        /**
         * This list is shared by every Connection and is read only when a client is built.
         */
        private val interceptors = arrayListOf<Interceptor>()

        @JvmStatic
        fun getMockInterceptors(): MutableList<Interceptor> = interceptors
    }

    private var okHttpClient: OkHttpClient? = null

    var timeout = DefaultTimeout
    var headers = listOf<String>()

    private val authInterceptor: HttpInterceptor = AuthInterceptor(BrilabexContext.getInstance().auth)
    private var retryInterceptor: HttpInterceptor? = null
    /**
     * The diagnostics interceptor is present only when BuildConfig.HTTP_DIAG is true.
     */
    private val diagnosticsInterceptor: HttpInterceptor? = HttpDiagnostics.takeIf { BuildConfig.HTTP_DIAG }

    var retryType = RetryType.None
        set(value) {
            field = value
            // Only ExponentialBackoff installs a retry interceptor, with the default Backoff
            // settings, and a change reaches the client only after close().
            retryInterceptor = when (value) {
                RetryType.ExponentialBackoff -> BackoffRetryInterceptor()
                else -> null
            }
        }

    @Throws(IOException::class)
    fun close() {
        // Shuts down the dispatcher's executor, evicts pooled connections and closes any cache
        // before the reference is cleared.
        okHttpClient?.let {
            it.dispatcher.executorService.shutdown()
            it.connectionPool.evictAll()
            it.cache?.close()
        }
        okHttpClient = null
    }

    fun getHttpClient(): OkHttpClient {
        if (okHttpClient == null) {
            // Connect, read and write timeouts of 0 mean no limit in OkHttp, so callTimeout alone
            // bounds a whole call, retries and sleeps included.
            val builder = OkHttpClient.Builder().connectionSpecs(connectionSpec)
                .connectionPool(ConnectionPool(100, 5, TimeUnit.MINUTES))
                .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
                .callTimeout(timeout.toLong(), TimeUnit.MILLISECONDS)
                .connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
            // Application interceptors run in the order they are added, so the retry loop wraps
            // all the others.
            retryInterceptor?.let { builder.addInterceptor(it) }
            builder.addInterceptor(authInterceptor)
            diagnosticsInterceptor?.let { builder.addInterceptor(it) }
            getMockInterceptors().forEach { builder.addInterceptor(it) }
            okHttpClient = builder.build()
            // Raises the dispatcher's limits on concurrent calls, both overall and per host, on
            // the newly built client.
            okHttpClient?.dispatcher?.maxRequests = 256
            okHttpClient?.dispatcher?.maxRequestsPerHost = 128
        }
        return requireNotNull(okHttpClient)
    }
}
