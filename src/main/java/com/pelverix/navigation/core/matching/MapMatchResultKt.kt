/*
 * Turns a route request into calculated routes, trying map matching before plain routing.
 * tryMapMatch simplifies the points to shrinking target counts and sends each copy, flagged for
 * map matching, to mapMatch until one call yields exactly one route. If none does, or exactMatch
 * is false, it sends unflagged copies of at most 200 and then at most 100 points to requestRoute.
 * The two withers below set or clear that flag.
 */
package com.pelverix.navigation.core.matching

import com.pelverix.navigation.core.extensions.allPoints
import com.pelverix.navigation.core.extensions.allPointsAsCoordinates
import com.pelverix.navigation.core.geo.totalDistance
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.core.simplify.reduce

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

suspend fun RouteRequest.tryMapMatch(
    mapMatch: suspend (RouteRequest) -> Result<List<CalculatedRoute>>,
    requestRoute: suspend (RouteRequest) -> Result<List<CalculatedRoute>>,
    exactMatch: Boolean = true,
): Result<MapMatchResult> {
    val coordinates = allPointsAsCoordinates()
    val points = coordinates.size
    Timber.d("total distance = ${coordinates.totalDistance()}, total points = ${coordinates.size}")
    val targetPoints = if (exactMatch) {
        // Targets run from the full count (when under 2000) down to 250, and any target above the
        // actual count is dropped. 1200 points gives 1200, 1000, 500, 250. 3000 points gives 2000
        // down to 250. 100 points gives only 100.
        listOfNotNull(points.takeIf { it < 2000 }, 2000, 1500, 1000, 500, 250)
            .filter { it <= points }
    } else emptyList()

    var lastPoints: Int? = null
    for (target in targetPoints) {
        // Simplification runs on the Default dispatcher, and the second part of the pair is only
        // logged, as epsilon.
        val (reducedRoute, epsilon) = withContext(Dispatchers.Default) {
            reduce(target)
        }
        val reducedPoints = reducedRoute.allPoints().size
        Timber.d("try map matching with $target target points ($reducedPoints points, epsilon = $epsilon)")
        if (lastPoints == reducedPoints) {
            Timber.d("skip matching same reduced size ($lastPoints)")
        }
        lastPoints = reducedPoints

        val mapMatchRequest = reducedRoute.withMapMatching()
        val routes = mapMatch(mapMatchRequest)
            .getOrElse { return Result.failure(it) }
        // More than one route counts as an ambiguous match, so the loop retries with the next,
        // smaller target.
        if (routes.size == 1) {
            Timber.d("map match was successful (target=$target, actual=$reducedPoints)")
            return Result.success(MapMatchResult(mapMatchRequest, routes, true))
        }
        Timber.d("map match resulted in ${routes.size} routes")
    }

    if (exactMatch) {
        Timber.w("map matching failed with $targetPoints points, using route request instead ...")
    } else {
        Timber.d("no exact match needed")
    }
    // Caps the fallback at 200 points; a request with fewer points is reduced to its own count.
    val reducedRouteRequest = reduce(allPoints().size.coerceAtMost(200)).component1()
    val routeRequestPoints = reducedRouteRequest.allPoints().size
    Timber.d("execute route request with $routeRequestPoints points ...")
    val routeRequest = reducedRouteRequest.withoutMapMatching()
    // Each onSuccess returns from tryMapMatch itself, so the failure branch runs only when this
    // first request fails.
    requestRoute(routeRequest).onSuccess {
        return Result.success(MapMatchResult(routeRequest, it, false))
    }.onFailure { e ->
        val reducedGptRouteRequest = reduce(allPoints().size.coerceAtMost(100)).component1().withoutMapMatching()
        val gptRouteRequestPoints = reducedGptRouteRequest.allPoints().size
        Timber.w("route request with $routeRequestPoints points failed: ${e.message}")
        Timber.w("trying a second time with $gptRouteRequestPoints points ...")
        // second try, reduce to at most 100 points
        requestRoute(reducedGptRouteRequest)
            .onSuccess { return Result.success(MapMatchResult(reducedGptRouteRequest, it, false)) }
            .onFailure { Timber.w("route request failed with $gptRouteRequestPoints points: ${it.message}") }

        // Reached only after both the 200-point and the 100-point route requests have failed.
        return Result.failure(
            Exception("map matching was not possible with points $targetPoints and route request $reducedGptRouteRequest")
        )
    }
    return Result.failure(Exception("unknown error"))
}

fun RouteRequest.withMapMatching() = copy(
    options = options.copy(useMapMatching = true)
)

fun RouteRequest.withoutMapMatching() = copy(
    options = options.copy(useMapMatching = false)
)
