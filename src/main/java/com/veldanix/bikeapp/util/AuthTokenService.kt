/*
 * Exchanges the sign-in service's JWT for the app backend's access token (POST of the JWT to the
 * backend's token endpoint), and tells whether a stored token is still valid by its expiry.
 */
package com.veldanix.bikeapp.util

import com.veldanix.bikeapp.services.backend.BackendEndpoint
import java.io.IOException
import java.util.Date
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

object AuthTokenService {

    private val client = OkHttpClient()

    fun isValid(expiration: Date): Boolean = Date().before(expiration)

    /** Calls back with the backend's answer, or with null when the exchange failed. */
    fun exchangeToken(jwToken: String, callback: (AuthResponse?) -> Unit) {
        val body = JSONObject().put("id_token", jwToken).toString()
            .toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(BackendEndpoint.tokenUrl).post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(null)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val text = it.body?.string()
                    if (!it.isSuccessful || text == null) {
                        callback(null)
                        return
                    }
                    val json = try {
                        JSONObject(text)
                    } catch (e: JSONException) {
                        callback(null)
                        return
                    }
                    callback(
                        AuthResponse(
                            access_token = json.optString("access_token").takeIf { t -> t.isNotEmpty() },
                            expires_in = json.optLong("expires_in"),
                            time = Date(),
                        )
                    )
                }
            }
        })
    }
}
