package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.core.extensions.getRealWaypointsAsPlaces
import com.pelverix.navigation.core.extensions.hasShapingPoints
import com.pelverix.navigation.core.extensions.getShapingPoints
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.navi.RouteRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class ChangeRouteOptionAction(private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())) {
    fun dispatch(optionsModifier: RouteOptions.() -> Unit) {
        coroutineScope.launch {
            val routeRequest = NaviState.current.routeCreation.requestedRoute.data
            // With no requested route, nothing happens and nothing is logged.
            routeRequest?.let { request ->
                val options = request.options.copy(useMapMatching = false)
                // The same options object goes into the new request, so whatever the lambda sets
                // here is carried over.
                optionsModifier.invoke(options)
                Timber.d("Prev route request: ${NaviState.current.routeCreation.requestedRoute.data}")

                // Shaping points are only reported here; they are discarded regardless of this
                // check.
                if (routeRequest.hasShapingPoints()) {
                    Timber.w("route has ${routeRequest.getShapingPoints().size} shaping points (useMapMatching = ${routeRequest.options.useMapMatching}), discarding shaping points")
                }
                // create a new route request with appropriately modified route options.
                val newRequest = RouteRequest(
                    request.origin,
                    request.destination,
                    // discard any previous shaping points
                    routeRequest.getRealWaypointsAsPlaces().drop(1).dropLast(1),
                    options
                )
                // The waypoint list is the real waypoint list without its first and last entries,
                // so four places yield the middle two. Origin and destination are passed
                // separately.
                NaviState.current.routeCreation.requestedRoute.data = newRequest
                Timber.d("New route request: ${NaviState.current.routeCreation.requestedRoute.data}")
            }
        }
    }
}
