/* Stand-in for the auth library's token answer (outside code of the map engine). */
package com.brilabex.lib.auth.data

data class TokenResponse(
    val access_token: String,
    val token_type: String,
    val expires_in: Long,
    val refresh_token: String
)
