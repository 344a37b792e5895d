/*
 * Builds token-endpoint requests: each subclass fixes a grant_type string and a Gson serializer
 * for its own fields. createRequest turns the instance into a JSON body and wraps it with the
 * given URL and headers in an AuthHttp.Request.
 */
package com.brilabex.lib.auth.data

import com.google.gson.GsonBuilder
import com.google.gson.JsonSerializer
import com.brilabex.lib.auth.AuthHttp

internal sealed class TokenRequest(val client: Client, val grant_type: String, private val serializer: JsonSerializer<out TokenRequest>) {

    fun createRequest(url: String, headers: Map<String, String>): AuthHttp.Request {
        // javaClass is the concrete subclass, which Gson matches exactly, so the subclass
        // serializer is used instead of reflective output; a new Gson is built per call.
        val json = GsonBuilder().registerTypeAdapter(javaClass, serializer).create().toJson(this)
        return object : AuthHttp.Request {
            override val headers: Map<String, String> = headers
            override val url: String = url
            override val body: String = json
        }
    }

    class BrilabexRequest constructor(
        client: Client,
        val username: String,
        val password: String
    ) : TokenRequest(client, "password", BrilabexRequestSerializer())

    class RefreshRequest constructor(
        client: Client,
        val refresh_token: String
    ) : TokenRequest(client, "refresh_token", RefreshRequestSerializer())

    class DeviceRequest(client: Client) : TokenRequest(client, "client_credentials", DeviceRequestSerializer())

    class FacebookRequest(
        client: Client,
        val access_token: String
    ) : TokenRequest(client, "facebook", FacebookRequestSerializer())

    class GoogleRequest(
        client: Client,
        val access_token: String
    ) : TokenRequest(client, "google", GoogleRequestSerializer())

    /**
     * Uses the same grant type as GoogleRequest; only its serializer and field differ.
     */
    class GoogleIdRequest(
        client: Client,
        val id_token: String
    ) : TokenRequest(client, "google", GoogleIdRequestSerializer())

    class ExternalRequest(
        client: Client,
        val access_token: String,
        val authorization_code: String,
        val id_token: String?
    ) : TokenRequest(client, "external", ExternalRequestSerializer())
}
