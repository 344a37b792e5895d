/*
 * Replaces the place in the requested route that NaviState marks as waypointToChange with a new
 * place. It checks origin first, then the intermediate waypoints, then the destination, and stops
 * at the first match. So a place equal to both origin and destination only changes the origin. A
 * missing marker, a missing request or no match only logs an error.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.place.PlaceData
import timber.log.Timber

class ChangeWaypointAction() {
    fun dispatch(newWaypoint: PlaceData) {
        Timber.d("dispatch")
        val waypointToChange = NaviState.current.waypointToChange
        if (waypointToChange == null) {
            Timber.e("no waypoint to change available")
            return
        }
        val requestedRouteState = NaviState.current.routeCreation.requestedRoute

        val requestedRoute = requestedRouteState.data
        if (requestedRoute == null) {
            Timber.e("no requested route available")
            return
        }
        // Matching uses PlaceData equality (==), not identity.
        if(requestedRoute.origin == waypointToChange) {
            requestedRouteState.data = requestedRoute.copy(
                origin = newWaypoint,
                timestamp = System.currentTimeMillis(),
            )
        } else if (requestedRoute.waypoints.any { it == waypointToChange }) {
            requestedRouteState.data = requestedRoute.copy(
                waypoints = requestedRoute.waypoints.map {
                    if (it == waypointToChange) {
                        newWaypoint
                    } else {
                        it
                    }
                },
                timestamp = System.currentTimeMillis()
            )
        } else if (requestedRoute.destination == waypointToChange) {
            requestedRouteState.data = requestedRoute.copy(
                destination = newWaypoint,
                timestamp = System.currentTimeMillis()
            )
        } else {
            Timber.e("waypoint to change is not in requested route")
        }
    }
}
