/*
 * Builds the requested-route state from a route request on the main dispatcher. A missing origin,
 * or one flagged as current location, is replaced with the live location from navigation state. In
 * that case shaping points and waypoint indices are dropped and map matching is turned off before
 * the copied request is stored. The loading state is then marked success, or it fails when no
 * location is available.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.extensions.getRealIntermediateWaypointsAsPlaces
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.state.SaveRecentPlaceAction
import com.pelverix.navigation.state.NavigationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The default scope uses the main dispatcher with its own Job. The work is launched, so dispatch
 * returns before any state changes.
 */
class RequestRouteAction(
    private val saveRecentPlaceAction: SaveRecentPlaceAction,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    fun dispatch(
        routeRequest: RouteRequest,
        recentPlace: Place? = null,
    ) {
        coroutineScope.launch {
            Timber.d("RequestRouteAction#dispatch $routeRequest")

            val routeState = NaviState.current.routeCreation.requestedRoute
            val currentLocation = NavigationState.navi.activeGuidance.rawLocationInfo

            var origin = routeRequest.origin
            var waypoints = routeRequest.waypoints
            var useCurrentLocationAsOrigin = false

            // With no origin and no known location there is nothing to route from. The loading
            // state fails with "no_current_location", and neither the recent place nor the request
            // is stored.
            if (origin == null && currentLocation == null) {
                Timber.d("No current location available")
                routeState.loadingState.fail(Error("no_current_location"))
                return@launch

            } else if (origin == null && currentLocation != null
                || (origin?.isCurrentLocation == true && currentLocation != null)
            ) {
                // This branch runs when the origin is missing or flagged as current location and a
                // location exists. A flagged origin without a location falls through unchanged,
                // and useCurrentLocationAsOrigin stays false.
                Timber.d("Setting origin to current location $currentLocation (origin=$origin)")
                origin = PlaceData(coordinates = currentLocation.coordinate, isCurrentLocation = true)
                useCurrentLocationAsOrigin = true
            }

            // The recent place is saved only when one was passed, and it is saved before the route
            // state is touched.
            recentPlace?.let { recentSearch ->
                Timber.d("Adding '${recentSearch.name}' to recent search")
                saveRecentPlaceAction.dispatch(recentSearch)
            } ?: Timber.d("No recent search data provided")

            // current location is only kept while it is used as origin
            NaviState.current.routeCreation.currentLocation =
                if (useCurrentLocationAsOrigin) origin else null

            // Only the real intermediate waypoints survive, because the shaping points were
            // computed against the previous origin.
            if (useCurrentLocationAsOrigin) {
                Timber.d("dismissing shaping points, as current location changed")
                waypoints = routeRequest.getRealIntermediateWaypointsAsPlaces()
            }

            // The indices refer to the original waypoint list, which may have just been replaced,
            // so they are cleared in the same case.
            val waypointIndices = if (useCurrentLocationAsOrigin) {
                Timber.d("dismissing waypoint indices, as current location changed")
                null
            } else {
                routeRequest.waypointIndices
            }

            val newRouteRequestOptions = routeRequest.requestOptions.copy()

            // Map matching is disabled only when the origin was swapped. Otherwise the caller's
            // options are reused as they are.
            val newRouteOptions = if (useCurrentLocationAsOrigin) {
                Timber.d("set useMapMatching to false, to force re-query of kurviger route (origin changed to current location)")
                routeRequest.options.copy(
                    useMapMatching = false,
                )
            } else routeRequest.options

            val copiedRequest = routeRequest.copy(
                origin = origin,
                waypoints = waypoints,
                options = newRouteOptions,
                waypointIndices = waypointIndices,
                requestOptions = newRouteRequestOptions
            )

            // The data is assigned before success is signalled, so anything reacting to the
            // loading state reads the new request.
            routeState.data = copiedRequest
            Timber.d("success")
            routeState.loadingState.success()
        }
    }
}
