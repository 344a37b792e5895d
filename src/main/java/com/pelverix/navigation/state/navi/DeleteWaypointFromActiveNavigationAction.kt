/*
 * Deletes an intermediate waypoint or the destination from the route under active guidance, then
 * recalculates from the current position and restarts guidance on the first result. dispatch runs
 * dispatchSuspend in a coroutine and keeps its Job so cancel can stop it. dispatchSuspend reads
 * and writes the shared NavigationState.navi.activeGuidance. It reports loading, success or
 * failure through updateState. On success it hands the first route to StartNavigationAction.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.extensions.getRealIntermediateWaypointsAsPlaces
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.utils.activeRouteRequest
import com.pelverix.navigation.core.utils.toPlaceData
import com.pelverix.navigation.state.NavigationState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteWaypointFromActiveNavigationAction(
    private val calculateRoutesActionHelper: CalculateRoutesActionHelper,
    private val startNavigationAction: StartNavigationAction,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    /**
     * Holds only the latest launched job, so each dispatch replaces the reference and cancel
     * affects only the most recent one.
     */
    private var currentJob: Job? = null

    fun cancel() {
        Timber.d("cancel action")
        if (currentJob != null) {
            currentJob!!.cancel()
        } else {
            Timber.w("nothing to cancel")
        }
    }

    fun dispatch(waypoint: PlaceData) {
        currentJob = coroutineScope.launch {
            try {
                dispatchSuspend(waypoint)
            } catch (ex: CancellationException) {
                Timber.w("action cancelled")
                NavigationState.navi.activeGuidance.updateState.fail(Error("canceled"))
                throw ex
            }
        }
    }

    suspend fun dispatchSuspend(waypoint: PlaceData) {
        Timber.d("dispatch")
        val activeGuidance = NavigationState.navi.activeGuidance
        val route = activeGuidance.route
        if (route == null) {
            Timber.w("no route available")
            return
        }
        // Without progress, no waypoints count as passed, so the request covers the whole route.
        val passedWaypointCount = activeGuidance.progress?.passedWaypointCount ?: 0
        val activeRouteRequest = route.activeRouteRequest(passedWaypointCount)
        val realIntermediateWaypoints = activeRouteRequest.getRealIntermediateWaypointsAsPlaces()

        var destination: PlaceData?
        var waypoints: List<PlaceData>

        // Anything that is neither a remaining intermediate waypoint nor the destination leaves
        // the route unchanged.
        if (waypoint in realIntermediateWaypoints || activeRouteRequest.destination == waypoint) {
            destination = activeRouteRequest.destination
            if (activeRouteRequest.destination != waypoint) {
                // List minus drops the first equal entry, e.g. intermediates [A, B, C] minus B
                // gives [A, C] with the destination kept.
                waypoints = realIntermediateWaypoints - waypoint
                Timber.d("waypoint to remove is real waypoint")
            } else {
                if (activeRouteRequest.waypoints.isEmpty() || realIntermediateWaypoints.isEmpty()) {
                    Timber.w("not allowed to remove destination if no other waypoints exist")
                    return
                }
                Timber.d("waypoint to remove is destination")
                // Removing the destination promotes the last waypoint, e.g. waypoints [A, B] and
                // destination D, with real intermediates also [A, B], become waypoints [A] and
                // destination B.
                waypoints = activeRouteRequest.waypoints - realIntermediateWaypoints.last()
                destination = activeRouteRequest.waypoints.last()
            }
        } else {
            Timber.w("waypoint to delete is not a waypoint or destination")
            return
        }

        val rawLocationInfo = NavigationState.navi.activeGuidance.rawLocationInfo
        // Recalculation starts from the latest raw coordinate, falling back to the original origin
        // when no location is known.
        val newOrigin: PlaceData? = rawLocationInfo?.coordinate?.toPlaceData() ?: activeRouteRequest.origin
        val now = System.currentTimeMillis()

        var options = activeRouteRequest.options
        // With a curvy setting, map matching is turned off so that the twisty route is queried
        // again.
        if (options.curvy != Curvyness.NONE && options.useMapMatching) {
            Timber.d("set useMapMatching to false, to force re-query of twisty route")
            options = options.copy(useMapMatching = false)
        }

        // Arguments are positional, so their order must match the parameter order of the copy.
        val request = activeRouteRequest.copy(
            newOrigin,
            destination,
            waypoints,
            options,
            now,
            null,
            false,
        )

        val updateState = NavigationState.navi.activeGuidance.updateState
        // updateState goes to loading before the calculation and to success or fail in the
        // matching callback.
        updateState.loading()
        calculateRoutesActionHelper.calculate(
            request,
            {
                updateState.success()
                Timber.d("success removing waypoint: ${it.size} routes")
                val route = it.firstOrNull()
                if (route != null) {
                    startNavigationAction.dispatch(route)
                } else {
                    Timber.e("found 0 routes on removing waypoint")
                }
            },
            {
                updateState.fail(it)
                Timber.w("failed removing waypoint: ${it.message}")
            },
        )
    }
}
