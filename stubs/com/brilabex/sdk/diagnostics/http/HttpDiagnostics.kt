/* Stand-in for the map engine's HTTP diagnostics interceptor (outside code): logs each call's url, code and time. */
package com.brilabex.sdk.diagnostics.http

import android.util.Log
import com.brilabex.sdk.http.HttpInterceptor
import okhttp3.Interceptor
import okhttp3.Response

object HttpDiagnostics : HttpInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val start = System.currentTimeMillis()
        val response = chain.proceed(chain.request())
        Log.d("HttpDiagnostics", "${chain.request().url} -> ${response.code} in ${System.currentTimeMillis() - start} ms")
        return response
    }
}
