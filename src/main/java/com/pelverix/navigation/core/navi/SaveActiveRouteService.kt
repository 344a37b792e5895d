/*
 * Saves the active route's request, built with the current passed-waypoint count, to the
 * repository whenever either changes. activate() joins the route and progress flows and collects
 * them in the given scope until that scope is cancelled.
 */
package com.pelverix.navigation.core.navi

import com.pelverix.navigation.core.utils.activeRouteRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Service that saves the request of the active route, together with the number of passed waypoints,
 * in [ActiveRouteRepo].
 */
class SaveActiveRouteService(
    private val routingProvider: RoutingProvider,
    private val activeRouteRepo: ActiveRouteRepo,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    /**
     * Starts the service.
     */
    fun activate() {
        // Each call launches a separate collector, so calling activate twice would save every
        // change twice.
        coroutineScope.launch {
            // Null progress counts as 0 passed waypoints, and repeated counts are filtered so only
            // real changes trigger a save.
            val passedWaypointCountFlow = routingProvider.routeProgress
                .map { it?.passedWaypointCount ?: 0 }
                .distinctUntilChanged()
            // Pairs are skipped until a route first appears; after that, a null route still passes
            // through and saves null.
            val activeRouteFlow = routingProvider.activeRoute
                .combine(passedWaypointCountFlow) { route, passedWaypointCount -> route to passedWaypointCount }
                .dropWhile { it.first == null }

            // For example, route R emitted twice with count 2 produces only one save.
            activeRouteFlow
                .map { it.first?.activeRouteRequest(it.second) }
                .distinctUntilChanged()
                .collect { activeRouteRepo.save(it) }
        }
    }
}
