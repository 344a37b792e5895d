/* Stand-in for the map engine's JSON configuration model (outside code): the licence key section. */
package com.brilabex.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class License(
    @Json(name = "license_key") val licenseKey: String
) {
    @BrilabexJsonConfigDsl
    class Builder(private val licenseKey: String) {
        constructor(value: License) : this(value.licenseKey)

        fun build() = License(licenseKey)
    }
}
