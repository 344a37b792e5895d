/*
 * The weather during a session: its condition code (KTMWeather.parse reads it) and the
 * temperature.
 */
package com.zenribex.litpromx.modules.lpmain.response

import kotlinx.serialization.Serializable

@Serializable
data class Weather(
    val type: String? = null,
    val temperature: Float? = null,
)
