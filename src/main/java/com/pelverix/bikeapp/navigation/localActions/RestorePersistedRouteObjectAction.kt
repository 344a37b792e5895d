/*
 * Restores a saved route on the IO dispatcher. The stored route object is deserialized into a
 * navigation route, converted into a calculated route for the given request, and passed to start
 * navigation. A missing object, failed deserialization or failed conversion is only logged, and
 * navigation does not start.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.mapbox.navigation.base.internal.route.deserializeNavigationRouteFrom
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.data.Route
import com.pelverix.navigation.mapbox.utils.toCalculatedRoute
import com.pelverix.navigation.state.navi.StartNavigationAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class RestorePersistedRouteObjectAction(
    private val startNavigationAction: StartNavigationAction,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job()),
) {
    fun dispatch(routeRequest: RouteRequest, route: Route) {
        coroutineScope.launch {
            Timber.d("dispatch $routeRequest, $route")
            val routeObject = route.routeObject
            if (routeObject == null) {
                Timber.w("cannot restore persisted route object, as it is null")
                return@launch
            }

            // The result is handled through onValue and onError. Neither branch rethrows, so a
            // failure ends in a log line only.
            deserializeNavigationRouteFrom(routeObject)
                .onValue { navigationRoute ->
                    val calculatedRoute = navigationRoute.toCalculatedRoute(
                        routeRequest = routeRequest,
                        source = "load-saved-route"
                    )

                    // Conversion can return null, and in that case navigation is skipped.
                    if (calculatedRoute == null) {
                        Timber.w("calculated route is not available for route request $routeRequest")
                    } else {
                        startNavigationAction.dispatch(calculatedRoute)
                    }
                }
                .onError {
                    Timber.e("could not deserialize route object: $routeObject")
                }
        }
    }
}
