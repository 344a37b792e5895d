/*
 * Adds the app's origin and version to every riding coach request that does not name them
 * itself, so the server can tell which app build sent it.
 */
package com.zenribex.litpromx.modules.lpmain.api

import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import okhttp3.Interceptor
import okhttp3.Response

class QueryParamInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().apply {
            if (request.url.queryParameter("appOrigin") == null) {
                addQueryParameter("appOrigin", LPConstants.appOriginString)
            }
            if (request.url.queryParameter("appV") == null) {
                addQueryParameter("appV", LPConstants.versionInfoString)
            }
        }.build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
