/*
 * Recalculates the active guidance route with changed route options and restarts navigation on the
 * first result. dispatch launches a coroutine in the held scope and keeps its Job so that cancel
 * can stop it. The coroutine reads the current route from NavigationState and builds a request
 * that starts at the vehicle's current position. It then reports progress through
 * activeGuidance.updateState before handing the first route to startNavigationAction.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.core.extensions.getRealIntermediateWaypointsAsPlaces
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.utils.toPlaceData
import com.pelverix.navigation.state.NavigationState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdateRouteOptionsOfActiveNavigationAction(
    private val calculateRoutesActionHelper: CalculateRoutesActionHelper,
    private val startNavigationAction: StartNavigationAction,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    /**
     * Holds only the job from the latest dispatch, and cancel acts on that job alone.
     */
    private var currentJob: Job? = null

    private suspend fun dispatchSuspend(optionsModifier: RouteOptions.() -> Unit) {
        Timber.d("dispatch")
        val navi = NavigationState.navi
        // With no active route there is nothing to rebuild, so the call returns without touching
        // updateState.
        val previousRoute = navi.activeGuidance.route ?: run {
            Timber.w("no route available")
            return
        }
        val newOptions = previousRoute.routeRequest.options.copy()
        // The caller's modifier runs on the object returned by copy(), and that object becomes the
        // options of the new request.
        optionsModifier(newOptions)

        val newRouteRequest = previousRoute.routeRequest.copy(
            options = newOptions
        )

        // The route starts from the latest raw fix when one exists, and falls back to the old
        // origin only when no coordinate is known.
        val origin = navi.activeGuidance.rawLocationInfo?.coordinate?.let { coordinate ->
            coordinate.toPlaceData()
        } ?: previousRoute.routeRequest.origin
        // Intermediate waypoints come from realIntermediateWaypointsAsPlaces, and the timestamp
        // becomes the current time.
        val modifiedRouteRequest = newRouteRequest.copy(
            origin = origin,
            destination = newRouteRequest.destination,
            waypoints = newRouteRequest.getRealIntermediateWaypointsAsPlaces(),
            options = newRouteRequest.options.copy(useMapMatching = false), //means re-query backend for twisties
            timestamp = System.currentTimeMillis(),
            null,
            false
        )

        val routeRequestState = navi.activeGuidance.updateState
        // Set to loading before the calculation, and moved to success or fail by the callbacks
        // below.
        routeRequestState.loading()

        // An empty result list still leaves the state at success and only logs an error.
        calculateRoutesActionHelper.calculate(
            routeRequest = modifiedRouteRequest,
            onSuccess = { calculatedRoutes: List<CalculatedRoute> ->
                routeRequestState.success()

                Timber.d("success update route options: ${calculatedRoutes.size} routes")

                calculatedRoutes.firstOrNull()?.let { calculatedRoute ->
                    startNavigationAction.dispatch(calculatedRoute)
                } ?: Timber.e("found 0 routes on update route options")
            },
            onFailure = { error: Throwable ->
                routeRequestState.fail(error)

                Timber.w("failed updating route options: ${error.message}")
            },
        )
    }

    fun cancel() {
        Timber.d("cancel action")
        // Before any dispatch there is no job, so only a warning is logged.
        currentJob?.cancel() ?: Timber.w("nothing to cancel")
    }

    fun dispatch(optionsModifier: RouteOptions.() -> Unit) {
        currentJob = coroutineScope.launch {
            try {
                dispatchSuspend(optionsModifier)
            } catch (e: CancellationException) {
                Timber.w("action cancelled")
                // Sets updateState to fail so that it does not stay at loading, then rethrows so
                // the coroutine ends as cancelled.
                NavigationState.navi.activeGuidance.updateState.fail(Error("canceled"))
                throw e
            }
        }
    }
}
