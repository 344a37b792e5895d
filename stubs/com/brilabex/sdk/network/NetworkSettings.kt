/* Stand-in for the map engine's download network settings (outside code), read from JSON. */
package com.brilabex.sdk.network

import com.google.gson.Gson

data class NetworkSettings(
    val allowedOverMetered: Boolean = true,
    val allowedOverRoaming: Boolean = true
) {
    fun toJson(): String = Gson().toJson(this)

    companion object {
        @JvmStatic
        fun fromJson(json: String): NetworkSettings? = Gson().fromJson(json, NetworkSettings::class.java)
    }
}
