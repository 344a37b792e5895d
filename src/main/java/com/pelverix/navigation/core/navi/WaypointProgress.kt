package com.pelverix.navigation.core.navi

import androidx.annotation.Keep

/**
 *
 * Represents the progress of a journey's waypoint including remaining distance, duration
 */
@Keep
data class WaypointProgress(
    val distanceRemaining: Float,
    val durationRemaining: Double
)
