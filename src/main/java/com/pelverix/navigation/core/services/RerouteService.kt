/*
 * Watches navigation state and, once the user is off route and more than 50.0 from the active
 * route's shape, computes a replacement route and publishes it. activate() combines the provider
 * flows into one pipeline that filters, measures distance, throttles with sample(5000) and then
 * calls rerouteRoute or rerouteTrack based on the route's source and options. Both reroute methods
 * share three state flows: a busy flag that also gates the pipeline, the last failure and the last
 * calculated reroute. When autoStartReroute is true, a successful reroute is passed straight to
 * routingProvider.startNavigation.
 */
package com.pelverix.navigation.core.services

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.LocationInfo
import com.pelverix.navigation.core.navi.NavigationLocationInfoProvider
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.navi.RouteProgress
import com.pelverix.navigation.core.navi.RouteProgressState
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.RouteRequestOptions
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.core.utils.dropBeforeInclusive
import com.pelverix.navigation.core.utils.getClosestPoint
import com.pelverix.navigation.core.utils.reducePointsIfNeeded
import com.pelverix.navigation.core.utils.toPlaceData

import java.io.Serializable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.sample

import timber.log.Timber

/**
 * The scope defaults to the main dispatcher with its own Job, so the collector launched by
 * activate() lives until that scope is cancelled.
 */
class RerouteService(
    private val routingProvider: RoutingProvider,
    private val navigationLocationInfoProvider: NavigationLocationInfoProvider,
    private val calculateRoutes: RouteCalculationService,
    private val shapeExtractor: (CalculatedRoute) -> List<GeoPoint>,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    /**
     * Set true for the whole collect body in activate(). Because the pipeline also combines this
     * flow and drops values while it is true, no second reroute is triggered while one is running.
     */
    private val _reroutingInProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val reroutingInProgress: StateFlow<Boolean> = _reroutingInProgress

    /**
     * Holds the last error from either reroute method. It is never reset to null here, so a later
     * success does not clear it.
     */
    private val _reroutingFailure: MutableStateFlow<Throwable?> = MutableStateFlow(null)
    val reroutingFailure: StateFlow<Throwable?> = _reroutingFailure

    private val _calculatedReroute: MutableStateFlow<CalculatedRoute?> = MutableStateFlow(null)
    val calculatedReroute: StateFlow<CalculatedRoute?> = _calculatedReroute

    /**
     * When false, a new route is only published through calculatedReroute and navigation is not
     * restarted.
     */
    var autoStartReroute = true

    /**
     * Each call launches a new collector in scope. combine emits only after every source has
     * emitted once, and null locations are filtered out first, so nothing happens before a
     * location fix exists.
     */
    fun activate() {
        scope.launch {
            combine(
                routingProvider.navActive.distinctUntilChanged(),
                routingProvider.activeRoute,
                routingProvider.routeProgress,
                navigationLocationInfoProvider.currentLocation.filterNotNull(),
            ) { navActive: Boolean, activeRoute: CalculatedRoute?, routeProgress: RouteProgress?, currentLocation: LocationInfo ->
                Quadrupel(navActive, activeRoute, routeProgress, currentLocation)
            }.combine(
                reroutingInProgress,
            ) { state, isRerouting: Boolean ->
                Pair(state, isRerouting)
            }
                .filter { (state, isRerouting) -> !isRerouting && state.first }
                .map {
                    // Drops the busy flag and keeps only the four-value navigation state.
                    it.first
                }
                .filter { (isNavActive, activeRoute, routeProgress) ->
                    isNavActive && routeProgress?.state == RouteProgressState.OFF_ROUTE && activeRoute != null
                }
                .mapNotNull { (isNavActive, navActive, routeProgress, currentLocation) ->
                    if (navActive != null && navActive.routeRequest != null) {
                        // Distance is measured to the nearest point of the route shape, not to its
                        // waypoints, so a user who is flagged off route but still near the drawn
                        // line causes no reroute.
                        val closestPoint =
                            getClosestPoint(currentLocation.coordinate, shapeExtractor(navActive))
                        if (closestPoint != null) {
                            val distanceTo = closestPoint.distanceTo(currentLocation.coordinate)
                            Quadrupel(closestPoint, navActive, distanceTo, currentLocation)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }.filter { (_, _, distance) ->
                    distance > 50.0
                }.sample(5000).collect { (_, navActive, _, nextLocation) ->
                    _reroutingInProgress.value = true

                    // Routes from this exact source string are rerouted from scratch. Other routes
                    // only take the track path when their request used map matching, and anything
                    // else is logged and skipped.
                    if (navActive.source == "graphhopper_kurviger") { // re-route route
                        rerouteRoute(navActive, nextLocation.coordinate)
                    } else if (navActive.routeRequest.options.useMapMatching) { // re-route track
                        rerouteTrack(navActive, nextLocation.coordinate, )
                    } else {
                        Timber.w("route from ${navActive.source} does not need custom re-routing")
                    }

                    _reroutingInProgress.value = false
                }
        }
    }


    /**
     * Four-value tuple that carries the combined navigation state and later the closest point,
     * route, distance and location through the flow operators. It can be destructured by position.
     */
    data class Quadrupel<A, B, C, D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D
    ) : Serializable {
        override fun toString(): String = "($first, $second, $third, $fourth)"
    }


    /**
     * Re-requests the whole route with the current location as the new start and map matching on,
     * then publishes the first result or records a failure.
     */
    suspend fun rerouteRoute(
        activeRoute: CalculatedRoute,
        currentLocation: GeoPoint
    ) {
        val routeRequest = activeRoute.routeRequest

        Timber.d("re-route route")

        // The first positional argument of copy replaces the request's first field with the
        // current location. The options object is rebuilt, so earlier request options other than
        // useMapMatching = true are not carried over.
        val request = routeRequest.copy(
            currentLocation.toPlaceData(),
            options = RouteOptions(useMapMatching = true)
        )
        calculateRoutes.calculateAsResult(request)
            .onSuccess {
                Timber.d("calculating reroute: ${it.size} routes found")
                val route = it.firstOrNull()
                if (route != null) {
                    _calculatedReroute.value = route
                    if (autoStartReroute) {
                        Timber.d("auto-start of reroute")
                        routingProvider.startNavigation(route)
                    } else {
                        Timber.d("skipped auto-start of reroute")
                    }
                } else {
                    // An empty result list is treated as a failure, with a synthetic Error, rather
                    // than leaving the previous reroute in place.
                    _reroutingFailure.value = Error("0 routes found for rerouting")
                }
            }
            .onFailure {
                Timber.e("re-routing failed: $it")
                _reroutingFailure.value = it
            }
    }


    /**
     * Builds a new track made of an approach leg from the current location to the nearest original
     * waypoint, followed by the waypoints remaining after it. Any early exit only logs and
     * returns, leaving the flows unchanged.
     */
    suspend fun rerouteTrack(
        activeRoute: CalculatedRoute,
        currentLocation: GeoPoint
    ) {
        val routeRequest = activeRoute.routeRequest
        Timber.d("re-route track (source=${routeRequest.source})")

        val origin = PlaceData(currentLocation, "Current Location", isCurrentLocation = true)

        // find closest point
            val originalRequest = activeRoute.routeRequest.originalRequest?.apply {
                Timber.d("using originalRequest (ts=${this.timestamp})")
            }
        // When a reroute already exists, the saved original request is used, so repeated reroutes
        // measure against the full original waypoint list and not against a previously trimmed
        // one.
        val waypoints = originalRequest?.waypoints ?: activeRoute.routeRequest.waypoints

        // This reads the latest location from the provider again and shadows the parameter, so the
        // parameter is only used for origin.
        val currentLocation = navigationLocationInfoProvider.currentLocation.value
        if (currentLocation?.coordinate == null) {
            Timber.e("no current location")
            return
        }

        // wp keeps null coordinates so that list positions still match the waypoint order, while
        // coordinates drops them for the nearest-point search.
        val wp = waypoints.map { it.coordinates }
        val coordinates = waypoints.mapNotNull { it.coordinates }

        val closestPoint = getClosestPoint(currentLocation.coordinate, coordinates)
        if (closestPoint == null) {
            Timber.e("no closest point")
            return
        }

        // The remainder after dropBeforeInclusive at the closest point is taken, then nulls are
        // removed.
        var remainingWaypoints = wp.dropBeforeInclusive(closestPoint).filterNotNull()

        // route to track
        val routeToTrackRequest = RouteRequest(
            origin,
            closestPoint.toPlaceData(),
            options = RouteOptions(useMapMatching = true)
        )
        // getOrElse runs inline, so this return leaves rerouteTrack itself when the approach
        // calculation fails.
        val routeToTrack = calculateRoutes.calculateAsResult(routeToTrackRequest).getOrElse { err ->
            Timber.e("route calculation failed: ${err.message}")
            return
        }.firstOrNull()
        if (routeToTrack == null) {
            Timber.e("no route to track")
            return
        }
        // The approach route's points, reduced if needed, are put in front of the remaining
        // waypoints, so the new track first follows the approach path and then rejoins the
        // original track.
        val reducedPoints = routeToTrack.allPoints.reducePointsIfNeeded()
        if (reducedPoints.isNotEmpty()) {
            remainingWaypoints = reducedPoints + remainingWaypoints
        }

        val wpInfo = remainingWaypoints.map {
            it.toPlaceData()
        }

        // start and end of the new track are the only stops
        var reRequest = routeRequest.copy(
            origin = origin,
            waypoints = wpInfo,
            waypointIndices = listOf(0, remainingWaypoints.size + 1)
        )
        // The original request is only saved on the first track reroute, which keeps the earliest
        // request as the reference for every later reroute.
        if (originalRequest == null) {
            Timber.d("saving originalRequest (ts=${activeRoute.routeRequest.timestamp})")
            reRequest = reRequest.copy(originalRequest = activeRoute.routeRequest)
        }

        calculateRoutes.calculateAsResult(reRequest).onSuccess {
            Timber.d("calculating reroute: ${it.size} routes found")
            val route = it.firstOrNull()
            if (route != null) {
                _calculatedReroute.value = route
                if (autoStartReroute) {
                    Timber.d("auto-start of reroute")
                    routingProvider.startNavigation(route)
                } else {
                    Timber.d("skipped auto-start of reroute")
                }
            } else {
                _reroutingFailure.value = Error("0 routes found for rerouting")
            }
        }.onFailure {
            Timber.e("re-routing failed: $it")
            _reroutingFailure.value = it
        }
    }
}
