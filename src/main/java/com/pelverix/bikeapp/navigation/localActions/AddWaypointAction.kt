/*
 * Adds a place to the shared route request in NaviState. If there is no destination yet, the place
 * becomes the destination. Otherwise it is appended after the existing intermediate waypoints,
 * just ahead of the destination. Every change writes a fresh copy of the request stamped with the
 * current time, rather than editing the old one.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.extensions.getRealIntermediateWaypointsAsPlaces
import com.pelverix.navigation.core.navi.Curvyness
import timber.log.Timber

class AddWaypointAction {
    fun dispatch(waypoint: PlaceData) {
        Timber.d("dispatch waypoint=$waypoint")
        val routeRequest = NaviState.current.routeCreation.requestedRoute.data
        val currentDestination = routeRequest?.destination
        val coordinates = waypoint.coordinates
        // A place without coordinates is dropped with only an error log, and the request is left
        // untouched.
        if (coordinates == null) {
            Timber.e("waypoint to add $waypoint has no coordinates")
            return
        }

        // This branch is also taken when no request exists at all; the safe-call copy then yields
        // null, so the stored request stays null.
        if (currentDestination == null) {
            Timber.d("requested route has no destination, waypoint is new destination")
            NaviState.current.routeCreation.requestedRoute.data = routeRequest?.copy(destination = waypoint, timestamp = System.currentTimeMillis())
        } else {
            Timber.d("inserting new waypoint before destination")
            // A non-null destination came from routeRequest?.destination, so routeRequest is
            // non-null here. The place is appended, so intermediates [A, B] become [A, B, W], with
            // W just before the destination.
            val newWaypoints = routeRequest.getRealIntermediateWaypointsAsPlaces()
                .plus(waypoint)

            val options =
                if (routeRequest.options.curvy == Curvyness.NONE || !routeRequest.options.useMapMatching) {
                    routeRequest.options
                } else {
                    // disable map matching so that the kurviger route is queried again
                    Timber.d("set useMapMatching to false, to force re-query of kurviger route")
                    routeRequest.options.copy(useMapMatching = false)
                }
            // the field following the request time is reset to null
            val newRequest = routeRequest.copy(
                origin = routeRequest.origin,
                destination = currentDestination,
                waypoints = newWaypoints,
                options = options,
                timestamp = System.currentTimeMillis(),
                null
            )
            NaviState.current.routeCreation.requestedRoute.data = newRequest
        }
    }
}
