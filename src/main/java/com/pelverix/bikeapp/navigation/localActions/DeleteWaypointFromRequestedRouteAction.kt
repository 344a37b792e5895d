/*
 * Removes a place from the requested route held in NaviState, stamping every change with the
 * current time. A place that is not the destination is filtered out of the waypoints. Removing the
 * destination clears it when no waypoints remain, or otherwise promotes the last waypoint to
 * destination. Nothing happens when no route is requested.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.place.PlaceData
import timber.log.Timber

class DeleteWaypointFromRequestedRouteAction {

    fun dispatch(waypoint: PlaceData) {
        Timber.d("dispatch")
        val requested = NaviState.current.routeCreation.requestedRoute.data
        if (requested == null) {
            Timber.d("no requested route available")
            return
        }
        val destinationCoordinate = requested.destination?.coordinates
        // Places are matched to the destination by coordinates only, while the waypoint removal
        // below uses full equality and drops just the first equal element.
        if (destinationCoordinate != waypoint.coordinates) {
            NaviState.current.routeCreation.requestedRoute.data = requested.copy(
                waypoints = requested.waypoints - waypoint,
                timestamp = System.currentTimeMillis()
            )
        } else if (requested.waypoints.isEmpty()) {
            NaviState.current.routeCreation.requestedRoute.data = requested.copy(
                destination = null,
                waypoints = emptyList(),
                timestamp = System.currentTimeMillis()
            )
        } else {
            // The last waypoint becomes the new destination
            val newDestination = requested.waypoints.last()
            // Example: waypoints [A, B] with destination D become destination B with waypoints
            // [A].
            NaviState.current.routeCreation.requestedRoute.data = requested.copy(
                destination = newDestination,
                waypoints = requested.waypoints - newDestination,
                timestamp = System.currentTimeMillis()
            )
        }
    }
}
