/*
 * Refreshes the requested route in NaviState so that the slot holding the previous current
 * location now holds a place built from the latest raw location coordinate. The slots are checked
 * in order: origin, then waypoints, then destination. Only the first matching kind of slot is
 * replaced, and currentLocation is updated to the new place. If nothing matches, the route is only
 * re-stamped with a new timestamp so that observers still see a change. dispatchReset clears both
 * the calculated and the requested routes.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.state.NavigationState
import timber.log.Timber

class RefreshRequestedRouteAction {

    fun dispatch() {
        Timber.d("dispatch")
        val rawLocationInfo = NavigationState.navi.activeGuidance.rawLocationInfo
        val routeCreation = NaviState.current.routeCreation
        val oldLocationCoordinates = routeCreation.currentLocation?.coordinates
        val requested = routeCreation.requestedRoute.data
        if (requested == null) {
            Timber.w("no previous requested route")
            return
        }
        var original = requested.origin
        // The new place copies the origin's isCurrentLocation flag even when it fills a waypoint
        // or destination slot, and its coordinate is null while no raw location is known.
        val currentLocationDestination = PlaceData(
            coordinates = rawLocationInfo?.coordinate,
            isCurrentLocation = original?.isCurrentLocation == true,
        )
        // Plain equality treats two nulls as a match, so with no stored current location an origin
        // without coordinates is replaced.
        if (original?.coordinates == oldLocationCoordinates) {
            Timber.d("refresh current location as origin")
            NaviState.current.routeCreation.currentLocation = currentLocationDestination
            routeCreation.requestedRoute.data = requested.copy(
                origin = currentLocationDestination,
                timestamp = System.currentTimeMillis()
            )
            return
        } else if (requested.waypoints.any { it.coordinates == oldLocationCoordinates }) {
            Timber.d("refresh current location as waypoint")
            NaviState.current.routeCreation.currentLocation = currentLocationDestination
            routeCreation.requestedRoute.data = requested.copy(
                waypoints = requested.waypoints.map { waypoint ->
                    if (waypoint.coordinates == oldLocationCoordinates) {
                        currentLocationDestination
                    } else {
                        waypoint
                    }
                },
                timestamp = System.currentTimeMillis()
            )
            return
        } else if (requested.destination?.coordinates == oldLocationCoordinates) {
            Timber.d("refresh current location as destination")
            NaviState.current.routeCreation.currentLocation = currentLocationDestination
            routeCreation.requestedRoute.data = requested.copy(
                destination = currentLocationDestination,
                timestamp = System.currentTimeMillis()
            )
            return
        }
        Timber.d("update requested route without current location")
        // Only the timestamp changes here, and currentLocation is left as it was.
        routeCreation.requestedRoute.data = requested.copy(
            timestamp = System.currentTimeMillis()
        )
    }

    fun dispatchReset() {
        Timber.d("dispatch route reset")
        // The calculated routes are cleared first, then the requested route they were built from.
        NavigationState.navi.calculatedRoutes.reset(true)
        NaviState.current.routeCreation.requestedRoute.reset(true)
    }
}
