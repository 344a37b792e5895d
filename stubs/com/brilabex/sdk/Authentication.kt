/* Stand-in for the map engine's JSON configuration model (outside code): the client id section. */
package com.brilabex.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Authentication(
    @Json(name = "app_key") val appKey: String,
    @Json(name = "app_secret") val appSecret: String? = null
) {
    @BrilabexJsonConfigDsl
    class Builder(private var appKey: String) {
        private var appSecret: String? = null

        constructor(value: Authentication) : this(value.appKey) {
            appSecret = value.appSecret
        }

        fun appSecret(appSecret: String) = apply { this.appSecret = appSecret }

        fun build() = Authentication(appKey, appSecret)
    }
}
