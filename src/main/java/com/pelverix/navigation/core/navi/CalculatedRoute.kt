/*
 * Immutable result of a route calculation, holding its request, bounds, totals, point lists and an
 * untyped route object.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.Keep
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoRect

@Keep
data class CalculatedRoute(
    val routeRequest: RouteRequest,
    val boundingBox: GeoRect,
    val durationSeconds: Double,
    val distanceMeters: Double,
    val hasTolls: Boolean,
    val description: String?,
    val routeObject: Any?,
    val waypoints: List<GeoPoint>,
    val snappedWaypoints: List<GeoPoint>,
    val allPoints: List<GeoPoint>,
    val source: String
) {
    /**
     * Calls last(), so this throws NoSuchElementException when waypoints is empty.
     */
    val destination
        get() = waypoints.last()
}
