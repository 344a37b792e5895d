/*
 * Chooses which of three injected route calculators serves a request and forwards its routes to
 * the caller's callbacks. Map matching takes priority over everything else. Otherwise a request
 * with Curvyness.NONE goes to the plain calculator, and any other curviness goes to the curvy one.
 * Each branch ends after one calculator call, so exactly one of them runs per request.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.core.extensions.getRealWaypointsAsPlaces
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.result.Result
import timber.log.Timber

class CalculateRoutesActionHelper(
    private val calculateRoutes: CalculateRoutesAction.CalculateRoutes,
    private val calculateCurvyRoutes: CalculateRoutesAction.CalculateRoutes,
    private val matchOnMap: CalculateRoutesAction.CalculateRoutes,
) {

    suspend fun calculate(routeRequest: RouteRequest, onSuccess: (List<CalculatedRoute>) -> Unit, onFailure: (Throwable) -> Unit) {
        when {
            // Example: curvy=NONE with useMapMatching=false reaches calculateRoutes, while a curvy
            // setting with useMapMatching=true still uses matchOnMap, restoring a curvy route from
            // earlier matched points as the log says.
            routeRequest.options.curvy == Curvyness.NONE || routeRequest.options.useMapMatching -> {
                if (routeRequest.options.useMapMatching) {
                    if (routeRequest.options.curvy != Curvyness.NONE) {
                        Timber.d("restore curvy route with previously map matched points ...")
                    }
                    val totalWaypoints = routeRequest.waypoints.size
                    // Counts the real waypoints among all waypoints, and the count is used only in
                    // the log line.
                    val realWaypoints = routeRequest.getRealWaypointsAsPlaces().size
                    Timber.d("calculate route with map matching ... ($totalWaypoints total waypoints, $realWaypoints real waypoints)")
                    matchOnMap(routeRequest).let {
                        if (it.isSuccess) {
                            val foundRoutes = it.getOrThrow()
                            Timber.d("calculate routes (map matching) success; found ${foundRoutes.size} routes")
                            onSuccess(foundRoutes)
                        }
                        it.value.takeIf { value -> value is Result.Failure }?.let { res -> (res as Result.Failure).exception }
                            ?.apply {
                                Timber.d("calculate routes failed; ${this.message}")
                                onFailure(this)
                            }
                    }
                    // Returning here keeps the plain-routes call below from running after map
                    // matching.
                    return
                }

                calculateRoutes(routeRequest).let {
                    if (it.isSuccess) {
                        val foundRoutes = it.getOrThrow()
                        Timber.d("calculate routes success; found ${foundRoutes.size} routes")
                        onSuccess(foundRoutes)
                    }
                    it.value.takeIf { value -> value is Result.Failure }?.let { res -> (res as Result.Failure).exception }
                        ?.apply {
                            Timber.d("calculate routes failed; ${this.message}")
                            onFailure(this)
                        }
                }
                // Returns so that the curvy calculation after the when block is skipped.
                return
            }

            else -> Unit
        }

        // Reached only through the else branch, which means curvy is not NONE and map matching is
        // off.
        calculateCurvyRoutes(routeRequest).let {
            if (it.isSuccess) {
                val foundRoutes = it.getOrThrow()
                Timber.d("calculate curvy routes success; found ${foundRoutes.size} curvy routes")
                onSuccess(foundRoutes)
            }
            it.value.takeIf { value -> value is Result.Failure }?.let { res -> (res as Result.Failure).exception }
                ?.apply {
                    Timber.d("calculate curvy routes failed; ${this.message}")
                    onFailure(this)
                }
        }
    }


}
