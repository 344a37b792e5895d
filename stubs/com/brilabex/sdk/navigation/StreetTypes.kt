/* Stand-in for the map engine's street values (outside code). */
package com.brilabex.sdk.navigation

import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.route.WaypointDuration

/** The street the position is on. */
data class StreetInfo(val street: String, val city: String, val countryIso: String, val roadNumbers: List<String> = emptyList())

/** Details of the current street. */
data class StreetDetail(val streetInfo: StreetInfo, val speedLimit: Int, val junctionType: JunctionType) {
    enum class JunctionType { None, Crossing, Roundabout, Exit, Fork }
}

interface OnStreetDetailListener {
    enum class ErrorCode { NoPosition, NoMap, Unknown }

    fun onSuccess(detail: StreetDetail)
    fun onError(error: ErrorCode)
}

/** Progress along the current route: metres and seconds to the end and to each waypoint. */
data class RouteProgress(
    val distanceToEnd: Int,
    val timeToEnd: Int,
    val distanceToNextWaypoint: Int,
    val waypointTimes: List<WaypointDuration>,
    val isValid: Boolean = true,
    /** Box around the part of the route still ahead. */
    val toEndBoundingBox: GeoBoundingBox? = null
)
