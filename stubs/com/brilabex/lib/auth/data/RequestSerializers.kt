/* Stand-in for the auth library's token request serializers (outside code of the map engine):
 * each writes the grant type, the client and its own fields as a JSON object. */
package com.brilabex.lib.auth.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal abstract class BaseRequestSerializer<T : TokenRequest> : JsonSerializer<T> {
    override fun serialize(src: T, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            addProperty("grant_type", src.grant_type)
            addProperty("client_id", src.client.client_id)
            src.client.client_secret?.let { addProperty("client_secret", it) }
            addProperty("device_code", src.client.device_code)
            fields(src, this)
        }

    abstract fun fields(src: T, json: JsonObject)
}

internal class BrilabexRequestSerializer : BaseRequestSerializer<TokenRequest.BrilabexRequest>() {
    override fun fields(src: TokenRequest.BrilabexRequest, json: JsonObject) {
        json.addProperty("username", src.username); json.addProperty("password", src.password)
    }
}

internal class RefreshRequestSerializer : BaseRequestSerializer<TokenRequest.RefreshRequest>() {
    override fun fields(src: TokenRequest.RefreshRequest, json: JsonObject) {
        json.addProperty("refresh_token", src.refresh_token)
    }
}

internal class DeviceRequestSerializer : BaseRequestSerializer<TokenRequest.DeviceRequest>() {
    override fun fields(src: TokenRequest.DeviceRequest, json: JsonObject) {}
}

internal class FacebookRequestSerializer : BaseRequestSerializer<TokenRequest.FacebookRequest>() {
    override fun fields(src: TokenRequest.FacebookRequest, json: JsonObject) {
        json.addProperty("access_token", src.access_token)
    }
}

internal class GoogleRequestSerializer : BaseRequestSerializer<TokenRequest.GoogleRequest>() {
    override fun fields(src: TokenRequest.GoogleRequest, json: JsonObject) {
        json.addProperty("access_token", src.access_token)
    }
}

internal class GoogleIdRequestSerializer : BaseRequestSerializer<TokenRequest.GoogleIdRequest>() {
    override fun fields(src: TokenRequest.GoogleIdRequest, json: JsonObject) {
        json.addProperty("id_token", src.id_token)
    }
}

internal class ExternalRequestSerializer : BaseRequestSerializer<TokenRequest.ExternalRequest>() {
    override fun fields(src: TokenRequest.ExternalRequest, json: JsonObject) {
        json.addProperty("access_token", src.access_token)
        json.addProperty("authorization_code", src.authorization_code)
        src.id_token?.let { json.addProperty("id_token", it) }
    }
}
