/*
 * Snapshot of route progress; state may be null, and waypoint fields default to zero passed and
 * none.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.Keep

@Keep
data class RouteProgress(
    val state: RouteProgressState?,
    val distanceRemaining: Float,
    val durationRemaining: Double,
    val distanceTraveled: Float,
    val fractionTraveled: Float,
    val passedWaypointCount: Int = 0,
    val waypointProgress: WaypointProgress? = null
)
