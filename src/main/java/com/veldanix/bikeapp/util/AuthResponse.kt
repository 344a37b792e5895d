/*
 * The backend's answer to a token exchange: the access token, its lifetime in seconds, and when
 * it was issued (the expiry is time + expires_in).
 */
package com.veldanix.bikeapp.util

import java.util.Date

data class AuthResponse(
    val access_token: String? = null,
    val expires_in: Long = 0,
    val time: Date? = null,
)
