/*
 * Serializable record of one marker's feet, speed, time, time-at-marker and max-speed values, plus
 * an integer offset.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class GateData(
    val marker: Int,
    val feet: Float,
    val speed: Float,
    val time: Float,
    val timeAtMarker: Float,
    val maxSpeed: Float,
    val offset: Int
)
