/*
 * Calculates routes for imported GPX items in the background and writes the outcome into each
 * item's shared import state. dispatch finds the item in NaviState's current import list and stops
 * if the item is missing, already loading or has fewer than two points. Otherwise it marks the
 * item as loading and picks a path by type: tracks are map-matched between their first and last
 * points, and routes are calculated with optimize turned off. Each path allows at most three
 * concurrent calls through its own semaphore and records success or failure on the loading state.
 */
package com.pelverix.bikeapp.navigation.gpx.actions

import com.pelverix.bikeapp.navigation.gpx.toRouteRequest
import com.pelverix.bikeapp.navigation.gpx.types.GpxItemImportType
import com.pelverix.bikeapp.navigation.state.GpxImportItemState
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.core.matching.MapMatchResult
import com.pelverix.navigation.core.matching.tryMapMatch
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import timber.log.Timber

class CalculateGpxRouteAction(
    private val calculateRoutes: CalculateRoutes,
    private val matchOnMap: CalculateRoutes,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + Job()),
) {
    /**
     * Separate permit pools let three route calculations and three track matches run at the same
     * time without blocking each other.
     */
    private val routeSemaphore = Semaphore(3)
    private val trackSemaphore = Semaphore(3)
    private val dispatchMutex = Mutex()

    private suspend fun matchRoute(state: GpxImportItemState): Result<List<CalculatedRoute>> {
        return routeSemaphore.withPermit {
            val initialRequest = state.gpxItem.toRouteRequest(null, true)
            // state.routeRequest later stores this copy with useMapMatching set to false, not
            // initialRequest.
            val routeRequest = initialRequest.copy(
                options = initialRequest.options.copy(useMapMatching = false)
            )
            val calculateRoute = calculateRoutes.invoke(routeRequest)
            if (calculateRoute.isSuccess) {
                @Suppress("UNCHECKED_CAST")
                val routes = calculateRoute.value as List<CalculatedRoute>
                state.loadingState.success()
                state.routeRequest = routeRequest
                state.routes = routes
            }
            // The error is taken only from a value that is a Result.Failure; any other non-success
            // value leaves the loading state unchanged.
            val error = (calculateRoute.value as? Result.Failure)?.exception
            if (error != null) {
                Timber.d("failed to calculate")
                state.loadingState.fail(error)
            }

            calculateRoute
        }
    }

    private suspend fun matchTrack(state: GpxImportItemState): Result<MapMatchResult> {
        return trackSemaphore.withPermit {
            val initialRequest = state.gpxItem.run {
                // Only the first and last indices are passed, for example 0 and 99 for 100 points;
                // the size check in dispatch keeps them distinct.
                toRouteRequest(listOf(points.indices.first, points.indices.last), false)
            }

            // Both injected dependencies are handed to tryMapMatch as function references.
            val matchResult = initialRequest.tryMapMatch(
                matchOnMap::invoke,
                calculateRoutes::invoke
            )

            if (matchResult.isSuccess) {
                val mapMatchResult = matchResult.value as MapMatchResult
                state.loadingState.success()
                state.routeRequest = mapMatchResult.routeRequest
                state.routes = mapMatchResult.routes
            }
            val error = (matchResult.value as? Result.Failure)?.exception
            if (error != null) {
                Timber.d("failed to match: $error")
                state.loadingState.fail(error)
            }

            matchResult
        }
    }

    fun dispatch(state: GpxImportItemState): Unit = with(state) {
        val gpxItem = gpxItem
        Timber.d("dispatch ${gpxItem.name} (${gpxItem.type})")

        coroutineScope.launch {
            // The state is looked up by gpxItem equality, so the state that gets updated is the
            // one stored in NaviState, not necessarily the argument.
            val importState = NaviState.current.gpxImportState.gpxImportItemStates.find { gpxState ->
                gpxState.gpxItem == gpxItem
            }

            if (importState == null) {
                Timber.w("gpx trip not imported")
                return@launch
            }

            // Skips an item that is already loading, so repeated dispatches don't start a second
            // calculation while one is running.
            dispatchMutex.withLock {
                if (importState.loadingState.isLoading()) {
                    Timber.d("skip calculation (already active)")
                    return@launch
                }

                if (gpxItem.points.size < 2) {
                    importState.loadingState.fail(Error("Not enough points"))
                    return@launch
                }

                importState.loadingState.loading()
            }
            // Types other than TRACK and ROUTE start no calculation; the returned Result is not
            // used, so callers see the outcome only through the state.
            when (importState.gpxItem.type) {
                GpxItemImportType.TRACK -> matchTrack(importState)
                GpxItemImportType.ROUTE -> matchRoute(importState)
                else -> null
            }
        }
    }

    /**
     * A single interface describes both the route calculator and the map matcher.
     */
    interface CalculateRoutes {
        suspend operator fun invoke(routeRequest: RouteRequest): Result<List<CalculatedRoute>>
    }
}
