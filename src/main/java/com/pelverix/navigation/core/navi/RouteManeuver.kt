/*
 * Describes a maneuver as a primary instruction plus an optional secondary one, distances, lane
 * data and a point.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.Keep
import com.pelverix.navigation.common.geo.GeoPoint

@Keep
data class RouteManeuver(
    val primary: RouteManeuverData,
    val secondary: RouteManeuverData? = null,
    val remainingDistance: Double? = null,
    val totalDistance: Double? = null,
    var laneAssist: List<LaneData> = listOf(),
    var maneuverPoint: GeoPoint? = null
)
