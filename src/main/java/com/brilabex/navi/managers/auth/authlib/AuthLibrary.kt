/*
 * The navigation module's side of the map engine's auth client: it configures the client for this
 * app and device (the client id stays a placeholder), keeps its tokens in AuthStorage and sends its
 * requests through the app's base OkHttp client. Headers are delivered to suspending callers.
 */
package com.brilabex.navi.managers.auth.authlib

import android.content.Context
import com.brilabex.lib.auth.AuthConfig
import com.brilabex.lib.auth.AuthHttp
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.info.InfoManager
import com.brilabex.sdk.auth.Auth
import com.brilabex.sdk.auth.AuthLibWrapper
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The injected context, storage and info manager are used only to build the single Auth instance
 * below. The HTTP client is kept, because each auth request goes through it.
 */
class AuthLibrary @Inject constructor(
    @ForApplication context: Context,
    @Named("OK_HTTP_BASE") private val httpClient: OkHttpClient,
    authStorage: AuthStorage,
    infoManager: InfoManager
) {

    /**
     * Built once per AuthLibrary. The config passes the server address, the app's package name,
     * the client id, a null and the device description from InfoManager.
     */
    private val auth: Auth = AuthLibWrapper(
        AuthConfig(AUTH_SERVER_URL, context.packageName, CLIENT_ID, null, infoManager.deviceCodeInfo),
        authStorage,
        object : AuthHttp {
            // Bridges the auth client's transport to OkHttp: the body is sent as JSON, every given
            // header is copied, and the call is enqueued. The callback therefore runs on an OkHttp
            // thread, not on the caller's thread.
            override fun post(request: AuthHttp.Request, callback: (AuthHttp.Response) -> Unit) {
                val builder = Request.Builder().url(request.url)
                    .post(request.body.toRequestBody("application/json".toMediaType()))
                request.headers.forEach { (name, value) -> builder.header(name, value) }
                httpClient.newCall(builder.build()).enqueue(object : Callback {
                    // A transport failure reaches the auth client as status -1 with the exception
                    // message, or an empty text if there is none, instead of as an exception.
                    override fun onFailure(call: Call, e: IOException) = callback(AuthHttp.Response(-1, e.message ?: ""))
                    // use closes the response once the body has been read. A missing body is
                    // handed on as an empty string.
                    override fun onResponse(call: Call, response: Response) =
                        response.use { callback(AuthHttp.Response(it.code, it.body?.string() ?: "")) }
                })
            }
        }
    )

    /**
     * Suspends until the auth client delivers the headers. Its callback must fire exactly once:
     * resuming a second time throws, and never resuming leaves the caller suspended.
     */
    suspend fun buildHeaders(): Map<String, String> = suspendCoroutine { continuation ->
        auth.buildHeaders { continuation.resume(it) }
    }

    /**
     * Passes the server's rejection of the current credentials on to the auth client.
     */
    fun notifyAuthRejected() {
        auth.notifyAuthRejected()
    }

    private companion object {
        const val AUTH_SERVER_URL = "https://auth.api.brilabex.com"
        const val CLIENT_ID = "YOUR_CLIENT_ID"
    }
}
