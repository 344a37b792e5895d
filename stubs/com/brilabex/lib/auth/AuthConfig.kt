/* Stand-in for the auth library's configuration (outside code of the map engine). */
package com.brilabex.lib.auth

data class AuthConfig(
    val serverUrl: String,
    val packageName: String,
    val appKey: String,
    val appSecret: String?,
    val deviceId: String
)
