/* Stand-in for the map engine's auth HTTP transport (outside code): posts the request body with OkHttp. */
package com.brilabex.sdk.auth

import com.brilabex.lib.auth.AuthHttp
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

class AuthHttpImpl : AuthHttp {
    private val client = OkHttpClient()

    override fun post(request: AuthHttp.Request, callback: (AuthHttp.Response) -> Unit) {
        val builder = Request.Builder().url(request.url)
            .post(request.body.toRequestBody("application/json".toMediaType()))
        request.headers.forEach { (k, v) -> builder.header(k, v) }
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback(AuthHttp.Response(-1, e.message ?: ""))
            override fun onResponse(call: Call, response: Response) =
                response.use { callback(AuthHttp.Response(it.code, it.body?.string() ?: "")) }
        })
    }
}
