/*
 * Map matching through the Mapbox navigation session: the request's points are handed to the
 * router as the route's coordinates (the real waypoints as waypoints, the others as via points),
 * so the result follows the given track.
 */
package com.pelverix.navigation.mapbox.matching

import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.navigation.base.extensions.applyDefaultNavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.pelverix.navigation.core.extensions.allPointsAsCoordinates
import com.pelverix.navigation.core.matching.MapMatchingProvider
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.mapbox.PmagMapboxNavigationConfig
import com.pelverix.navigation.mapbox.utils.toCalculatedRoute
import com.pelverix.navigation.mapbox.utils.toMapboxPoint
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Needs MapboxNavigationApp to be set up with a current MapboxNavigation before matchOnMap is
 * called.
 */
class MapboxMapMatchingProvider(private val config: PmagMapboxNavigationConfig) : MapMatchingProvider {

    /**
     * Returns a failure early when there is no navigation instance or too few points; otherwise it
     * requests routes and suspends until one of the router callbacks resumes it.
     */
    override suspend fun matchOnMap(routeRequest: RouteRequest): Result<List<CalculatedRoute>> {
        val navigation = MapboxNavigationApp.current()
            ?: return Result.failure(Exception("MapboxNavigationApp not initialized"))
        val points = routeRequest.allPointsAsCoordinates()
        // A route needs at least an origin and a destination.
        if (points.size < 2) return Result.failure(Exception("map matching needs at least two points"))
        // Without waypointIndices only the first and last points are waypoints; e.g. five points
        // give [0, 4], and points 1 to 3 only shape the route.
        val options = RouteOptions.builder().applyDefaultNavigationOptions()
            .coordinatesList(points.map { it.toMapboxPoint() })
            .waypointIndicesList(routeRequest.waypointIndices ?: listOf(0, points.lastIndex))
            .language(routeRequest.requestOptions.language)
            .voiceUnits(routeRequest.requestOptions.voiceUnits)
            .build()
        // Exactly one of the three callbacks resumes the continuation, each with a Result, so the
        // caller never gets an exception thrown from here.
        return suspendCancellableCoroutine { continuation ->
            val requestId = navigation.requestRoutes(options, object : NavigationRouterCallback {
                override fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: String) {
                    // Routes that toCalculatedRoute cannot convert are dropped, so a success may
                    // hold an empty list.
                    continuation.resume(
                        Result.success(routes.mapNotNull { it.toCalculatedRoute(routeRequest, "mapbox_mm") })
                    )
                }

                override fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions) {
                    // All router failure reasons are joined with " / " into one exception message.
                    continuation.resume(Result.failure(Exception(reasons.joinToString(" / "))))
                }

                override fun onCanceled(routeOptions: RouteOptions, routerOrigin: String) {
                    continuation.resume(Result.failure(Exception("cancelled")))
                }
            })
            // Cancelling the calling coroutine cancels the router request by its id.
            continuation.invokeOnCancellation { navigation.cancelRouteRequest(requestId) }
        }
    }
}
