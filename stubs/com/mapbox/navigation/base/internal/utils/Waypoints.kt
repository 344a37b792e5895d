/*
 * Stand-in for a Mapbox Navigation SDK internal helper (com.mapbox.navigation.base.internal.utils,
 * vendor-only): the waypoints of a route, from its response or else its request coordinates.
 */
package com.mapbox.navigation.base.internal.utils

import com.mapbox.geojson.Point
import com.mapbox.navigation.base.route.NavigationRoute

class Waypoint(val location: Point, val name: String, val target: Point?)

fun NavigationRoute.internalWaypoints(): List<Waypoint> {
    val fromResponse = waypoints
    if (!fromResponse.isNullOrEmpty()) {
        return fromResponse.map { Waypoint(it.location(), it.name(), null) }
    }
    val coordinates = routeOptions.coordinatesList()
    val indices = routeOptions.waypointIndicesList() ?: coordinates.indices.toList()
    return indices.mapNotNull { coordinates.getOrNull(it) }.map { Waypoint(it, "", null) }
}
