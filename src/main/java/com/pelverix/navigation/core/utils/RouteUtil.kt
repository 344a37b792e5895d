/*
 * Derives route requests that skip waypoints already passed, and decides whether a request's
 * options allow modification.
 */
package com.pelverix.navigation.core.utils

import com.pelverix.navigation.core.extensions.allPoints
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RouteRequest
import timber.log.Timber

internal fun CalculatedRoute.activeRouteRequest(passedWaypoints: Int = 0) = this.routeRequest.withPassedWaypoints(passedWaypoints)

internal val RouteRequest.isModifiable get() = options.curvy != Curvyness.NONE || !options.useMapMatching

internal fun RouteRequest.withPassedWaypoints(passedWaypoints: Int): RouteRequest {
    val wi = waypointIndices ?: allPoints().mapIndexed { i, _ -> i }
    // At least one waypoint must remain after the passed ones; otherwise the request is logged and
    // returned unchanged.
    if (passedWaypoints > 0 && passedWaypoints >= wi.size - 1) {
        Timber.e("passed waypoints cannot be $passedWaypoints (waypointIndices = $wi)")
        return this
    }
    // E.g. indices [0, 3, 5, 8] with one waypoint passed: waypoints are kept from position 3 on,
    // and the indices become [0, 2, 5].
    return copy(
        waypoints = waypoints.drop(wi[passedWaypoints]),
        waypointIndices = wi.dropAfter(0, passedWaypoints)
            .mapIndexed { i, index -> if (i == 0) index else index - wi[passedWaypoints] },
    )
}
