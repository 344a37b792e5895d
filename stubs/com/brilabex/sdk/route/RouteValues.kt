/* Stand-in for the map engine's route value types (outside code). */
package com.brilabex.sdk.route

import android.os.Parcelable
import com.brilabex.sdk.places.PlaceLink
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** Length (metres) and the time to reach each waypoint. */
class RouteInfo(val length: Int, val waypointDurations: List<WaypointDuration>)


enum class GetRouteElementsError { NoRoute, Unknown }

/** A turn (or other manoeuvre) of a route. */
@Parcelize
data class RouteManeuver(
    val type: Int = 0,
    val position: GeoCoordinates = GeoCoordinates.Invalid,
    val distanceFromStart: Int = 0,
    val nextRoadName: String = "",
    val nextRoadNumbers: List<String> = emptyList(),
    val roundaboutExit: Int = 0
) : Parcelable {
    val isValid: Boolean
        get() = type != 0 && position.isValid

    val isRoundabout: Boolean
        get() = type in 16..31
}

/** A charging stop an electric vehicle's route adds. */
class ChargingWaypoint internal constructor(position: GeoCoordinates, val chargingTimeSeconds: Int, val link: PlaceLink? = null) :
    Waypoint(position, position, 0, Waypoint.Type.Via, Waypoint.Status.Ahead, 0, null, null)

/** A charging station along a route. */
data class ChargingStation(val position: GeoCoordinates, val name: String, val distanceFromStart: Int)
