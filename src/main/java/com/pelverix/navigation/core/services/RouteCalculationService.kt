/*
 * Picks one of three route sources for a request and reports the outcome through callbacks.
 * calculate checks the request options in order. A curvy level without map matching goes to the
 * curvy provider. Map matching goes to the matching provider whatever the curvy level. Anything
 * else goes to the plain routing provider. Each branch logs, passes the route list to onSuccess on
 * success, and passes the exception to onFailure when the result holds a Result.Failure.
 * calculateAsResult runs calculate in its own scope and turns the callbacks into a kotlin.Result
 * for a suspending caller.
 */
package com.pelverix.navigation.core.services

import com.pelverix.navigation.core.curvy.CurvyRoutingProvider
import com.pelverix.navigation.core.extensions.getRealWaypointsAsPlaces
import com.pelverix.navigation.core.matching.MapMatchingProvider
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.core.result.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * The scope is used only by calculateAsResult; by default it runs on the main dispatcher under its
 * own Job, independent of the caller's scope.
 */
class RouteCalculationService(
    private val mapMatchingProvider: MapMatchingProvider,
    private val routeCalculationService: RoutingProvider,
    private val calculateCurvyRoutes: CurvyRoutingProvider,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    /**
     * Calculates routes with the provider selected by the request options.
     * The outcome is delivered through the callbacks.
     *
     * @param routeRequest The route request details
     * @param onSuccess Callback for successful route calculation
     * @param onFailure Callback for route calculation failure
     */
    suspend fun calculate(
        routeRequest: RouteRequest,
        onSuccess: (routes: List<CalculatedRoute>) -> Unit,
        onFailure: (exception: Throwable) -> Unit
    ) {
        // Map matching wins over curvy: with a curvy level set and useMapMatching true, this test
        // fails and the map-matching branch below runs.
        if (routeRequest.options.curvy != Curvyness.NONE && !routeRequest.options.useMapMatching) {
            val calculateCurvyRoutes = this.calculateCurvyRoutes.calculateRoute(
                routeRequest = routeRequest,
            )

            // The route list goes to onSuccess exactly as the provider returned it.
            if (calculateCurvyRoutes.isSuccess) {
                val curvyRoutes = calculateCurvyRoutes.value as List<CalculatedRoute>

                Timber.d("calculate curvy routes success; found ${curvyRoutes.size} curvy routes")
                onSuccess(curvyRoutes)
            }

            // A result whose value is not a Result.Failure yields null here, so onFailure is
            // skipped.
            val exception = when (val failure = calculateCurvyRoutes.value) {
                is com.pelverix.navigation.core.result.Result.Failure -> failure.exception
                else -> null
            }
            exception?.let { throwable ->
                Timber.d("calculate curvy routes failed; ${throwable.message}")
                onFailure(throwable)
            }

        } else if (routeRequest.options.useMapMatching) {
            // The curvy level only changes the log here; matching itself receives the whole
            // request.
            if (routeRequest.options.curvy != Curvyness.NONE) {
                Timber.d("restore curvy route with previously map matched points ...")
            }

            // Both counts feed only the log line below: all waypoints versus those
            // getRealWaypointsAsPlaces returns.
            val totalSize = routeRequest.waypoints.size
            val realSize = routeRequest.getRealWaypointsAsPlaces().size

            Timber.d("calculate route with map matching ... ($totalSize total waypoints, $realSize real waypoints)")

            // Calculate map matching route
            val matchedResult = mapMatchingProvider.matchOnMap(
                routeRequest = routeRequest,
            )

            // Provide a result for further handling
            if (matchedResult.isSuccess) {
                val matchedRoutes = matchedResult.value as List<CalculatedRoute>
                Timber.d("calculate routes (map matching) success; found ${matchedRoutes.size} routes")
                onSuccess(matchedRoutes)
            }
            val exception = when (val failure = matchedResult.value) {
                is com.pelverix.navigation.core.result.Result.Failure -> failure.exception
                else -> null
            }

            // Handle failure
            exception?.let { throwable ->
                Timber.d("calculate routes failed; ${throwable.message}")
                onFailure(throwable)
            }
        } else {
            // Reached only when curvy is NONE and map matching is off.
            val plannedResult = this.routeCalculationService.calculateRoute(routeRequest)

            if (plannedResult.isSuccess) {
                val plannedRoutes = plannedResult.value as List<CalculatedRoute>

                Timber.d("calculate routes success; found ${plannedRoutes.size} routes")
                onSuccess(plannedRoutes)
            }
            val exception = when (val failure = plannedResult.value) {
                is com.pelverix.navigation.core.result.Result.Failure -> failure.exception
                else -> null
            }
            exception?.let { throwable ->
                Timber.d("calculate routes failed; ${throwable.message}")
                onFailure(throwable)
            }
        }
    }

    /**
     * Provides calculation result as a [kotlin.Result] for further handling.
     */
    suspend fun calculateAsResult(
        routeRequest: RouteRequest
    ): kotlin.Result<List<CalculatedRoute>> = suspendCancellableCoroutine { continuation ->
        val job = scope.launch {
            // Exceptions thrown by calculate or the providers, rather than returned as failures,
            // are resumed as a failed kotlin.Result.
            try {
                // The first callback to fire resumes the waiting caller: onSuccess maps to success
                // and onFailure to failure.
                calculate(
                    routeRequest = routeRequest,
                    onSuccess = {
                        continuation.resume(kotlin.Result.success(it))
                    },
                    onFailure = { exception ->
                        continuation.resume(kotlin.Result.failure(exception))
                    }
                )
            } catch (e: Exception) {
                continuation.resume(kotlin.Result.failure(e))
            }
        }
        // Handle coroutine cancellation
        continuation.invokeOnCancellation {
            // If the awaiting caller is cancelled, the launched calculation job is cancelled too.
            job.cancel()
        }
    }

}
