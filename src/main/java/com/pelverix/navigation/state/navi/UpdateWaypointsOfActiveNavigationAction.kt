/*
 * Recalculates the active guidance route for a new list of stops, where the last entry is the
 * destination, and restarts navigation on the first result. dispatch launches a coroutine and
 * stores its Job for cancel. The coroutine reads the current route from NavigationState and builds
 * a request from the vehicle's present position. It reports through activeGuidance.updateState and
 * passes the first calculated route to startNavigationAction.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.utils.toPlaceData
import com.pelverix.navigation.state.NavigationState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdateWaypointsOfActiveNavigationAction(
    private val calculateRoutesActionHelper: CalculateRoutesActionHelper,
    private val startNavigationAction: StartNavigationAction,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    /**
     * Only the job from the most recent dispatch is kept, so cancel reaches that job alone.
     */
    private var currentJob: Job? = null

    private suspend fun dispatchSuspend(waypointsWithDestination: List<PlaceData>) {
        Timber.d("dispatch waypointsWithDestination count=${waypointsWithDestination.size}")
        val navi = NavigationState.navi
        // Without an active route the call ends early and leaves updateState unchanged.
        val previousRoute = navi.activeGuidance.route ?: run {
            Timber.w("no route available")
            return
        }
        val routeRequest = previousRoute.routeRequest
        // Prefers the current raw coordinate as the start, and keeps the previous origin only when
        // no location is known.
        val origin = navi.activeGuidance.rawLocationInfo?.coordinate?.let { coordinate ->
            coordinate.toPlaceData()
        } ?: previousRoute.routeRequest.origin

        // The list is split with its last entry as the destination: [A, B, C] gives destination C
        // and waypoints [A, B]. An empty list gives a null destination and no waypoints.
        val modifiedRouteRequest = routeRequest.copy(
            origin = origin,
            destination = waypointsWithDestination.lastOrNull(),
            waypoints = waypointsWithDestination.dropLast(1),
            options = if (previousRoute.routeRequest.options.curvy != Curvyness.NONE && previousRoute.routeRequest.options.useMapMatching) {
                Timber.d("set useMapMatching to false, to force re-query of twisty route")
                previousRoute.routeRequest.options.copy(useMapMatching = false)
            } else {
                previousRoute.routeRequest.options
            },
            timestamp = routeRequest.timestamp,
            null,
            false
        )

        val routeRequestState = navi.activeGuidance.updateState
        // The state is set to loading before calculating, and the callbacks below change it to
        // success or fail.
        routeRequestState.loading()

        // If the result list is empty, the state stays at success and only an error is logged.
        calculateRoutesActionHelper.calculate(
            routeRequest = modifiedRouteRequest,
            onSuccess = { calculatedRoutes: List<CalculatedRoute> ->
                routeRequestState.success()

                Timber.d("success updating waypoints: ${calculatedRoutes.size} routes")

                calculatedRoutes.firstOrNull()?.let { calculatedRoute ->
                    startNavigationAction.dispatch(calculatedRoute)
                } ?: Timber.e("found 0 routes on updating waypoints")
            },
            onFailure = { error: Throwable ->
                routeRequestState.fail(error)

                Timber.w("failed updating waypoints: ${error.message}")
            },
        )
    }

    fun cancel() {
        Timber.d("cancel action")
        // Logs a warning when dispatch has never run.
        currentJob?.cancel() ?: Timber.w("nothing to cancel")
    }

    fun dispatch(waypointsWithDestination: List<PlaceData>) {
        // Each call overwrites currentJob with the new launch.
        currentJob = coroutineScope.launch {
            try {
                dispatchSuspend(waypointsWithDestination)
            } catch (e: CancellationException) {
                Timber.w("action cancelled")
                // Marks the update as failed on cancellation, and the rethrow keeps the
                // coroutine's cancelled status.
                NavigationState.navi.activeGuidance.updateState.fail(Error("canceled"))
                throw e
            }
        }
    }
}
