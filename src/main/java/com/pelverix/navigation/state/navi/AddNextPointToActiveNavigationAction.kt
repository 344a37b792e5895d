/*
 * Adds a place as the next stop of the route being guided. dispatch reads the shared
 * navi.activeGuidance state, rebuilds the active route request so it starts at the current
 * position with the new place ahead of the remaining waypoints, and hands it to
 * CalculateRoutesActionHelper. The first calculated route is passed to StartNavigationAction,
 * while the guidance updateState moves from loading to success or fail. The work runs in a
 * coroutine on the given scope, which defaults to Main, and cancel stops only the most recently
 * launched job.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.extensions.getRealIntermediateWaypointsAsPlaces
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.utils.activeRouteRequest
import com.pelverix.navigation.core.utils.toPlaceData
import com.pelverix.navigation.core.utils.withPassedWaypoints
import com.pelverix.navigation.state.NavigationState.navi
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddNextPointToActiveNavigationAction(
    private val calculateRoutesActionHelper: CalculateRoutesActionHelper,
    private val startNavigationAction: StartNavigationAction,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    /**
     * Each dispatch overwrites this, so cancel can reach only the latest launch and not earlier
     * ones still running.
     */
    private var currentJob: Job? = null

    fun dispatch(waypoint: PlaceData) {
        currentJob = coroutineScope.launch {
            try {
                Timber.d("dispatch waypoint=$waypoint")

                val activeRoute = navi.activeGuidance.route
                // Without progress data the count is 0, so no waypoints are treated as passed.
                val passedWaypointCount = navi.activeGuidance.progress?.passedWaypointCount ?: 0
                val activeRouteRequest = activeRoute
                    ?.activeRouteRequest(passedWaypoints = passedWaypointCount)
                val routeRequest = activeRouteRequest
                    ?.withPassedWaypoints(
                        passedWaypoints = passedWaypointCount,
                    )
                // If there is no active route, or either request step yields null, nothing is
                // calculated and updateState is left untouched.
                if (activeRoute != null && routeRequest != null) {

                    val rawLocation = navi.activeGuidance.rawLocationInfo
                    // The new route begins at the latest raw coordinate and falls back to the
                    // original request's origin when there is no location.
                    val origin = rawLocation?.coordinate?.toPlaceData()
                        ?: activeRoute.routeRequest.origin

                    val requestWithNextPoint = routeRequest
                        .copy(
                            origin = origin,
                            waypoints = listOf(waypoint) + routeRequest.getRealIntermediateWaypointsAsPlaces(),
                            timestamp = System.currentTimeMillis(),
                            options = routeRequest.options.takeIf {
                                // The options are kept as they are unless the route is curvy and
                                // map matching is on. Only that case gets a copy with
                                // useMapMatching set to false.
                                it.curvy == Curvyness.NONE || !it.useMapMatching
                            } ?: run {
                                Timber.d("set useMapMatching to false, to force re-query of twisty route")
                                routeRequest.options.copy(useMapMatching = false)
                            },
                        )
                    val updateState = navi.activeGuidance.updateState
                    // Set to loading before calculate, and each callback ends it in success or
                    // fail.
                    updateState.loading()

                    calculateRoutesActionHelper.calculate(
                        routeRequest = requestWithNextPoint,
                        onSuccess = { calculatedRoutes: List<CalculatedRoute> ->
                            updateState.success()
                            Timber.d("success adding next point: ${calculatedRoutes.size} routes")
                            calculatedRoutes.firstOrNull()?.let {
                                // Only the first route is used. An empty list still marks success,
                                // but it just logs an error and starts nothing.
                                startNavigationAction.dispatch(route = it)
                            } ?: Timber.e("found 0 routes on adding next point")
                        },
                        onFailure = {
                            updateState.fail(it)
                            Timber.w("failed adding next point: ${it.message}")
                        },
                    )
                } else {
                    Timber.w("no route available")
                }
            } catch (e: CancellationException) {
                Timber.w("action cancelled")
                // On cancellation updateState is marked failed, and the exception is rethrown so
                // the coroutine still ends as cancelled.
                navi.activeGuidance.updateState.fail(Error("canceled"))
                throw e
            }
        }
    }

    fun cancel() {
        Timber.d("cancel action")
        // cancel returns Unit, so the warning is logged only when no job was ever launched.
        // Cancelling a finished job stays silent.
        currentJob?.cancel() ?: Timber.w("nothing to cancel")
    }
}
