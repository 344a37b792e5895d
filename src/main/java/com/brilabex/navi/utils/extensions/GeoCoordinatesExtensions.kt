/*
 * Tells whether a coordinate matches a route's waypoints or its destination, comparing against
 * both the original and the navigable positions. The Route overloads pass the route's waypoints on
 * to the list overloads.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.Waypoint

fun GeoCoordinates.getWaypointIndex(route: Route?): Int? =
    getWaypointIndex(route?.waypoints)

fun GeoCoordinates.isWaypoint(route: Route?): Boolean {
    return isWaypoint(route?.waypoints)
}

fun GeoCoordinates.getWaypointIndex(waypoints: List<Waypoint>?): Int? =
    waypoints?.indexOfFirst {
        it.type == 2 &&
                (it.originalPosition == this || it.navigablePosition == this)
    }.let {
        // return null if index is -1
        if (it != -1) it else null
    }

fun GeoCoordinates.isWaypoint(waypoints: List<Waypoint>?): Boolean {
    return getWaypointIndex(waypoints) != null
}

fun GeoCoordinates.isDestination(route: Route?): Boolean {
    return route?.destination?.let {
        it.originalPosition == this || it.navigablePosition == this
    } ?: false
}
