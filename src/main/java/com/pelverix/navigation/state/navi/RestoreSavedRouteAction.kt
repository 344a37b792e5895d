/*
 * Restores guidance from the route request saved in shared navigation state. The route is
 * recalculated from the current position and guidance starts with the first result. dispatch
 * launches this work on the injected scope, which defaults to the main dispatcher, and keeps the
 * Job so cancel can stop it. Progress is reported through restoreRouteState as loading, success or
 * fail.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.NavigationState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class RestoreSavedRouteAction(
    private val calculateRoutesActionHelper: CalculateRoutesActionHelper,
    private val startNavigationAction: StartNavigationAction,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    // to provide cancel() function
    private var currentJob: Job? = null

    private suspend fun dispatchSuspend() {
        Timber.d("dispatch")
        val restoreRouteState = NavigationState.navi.restoreRouteState
        try {
            val routeRequest = NavigationState.navi.savedActiveRoute

            // Returning here happens before loading() is called, so restoreRouteState is not
            // changed at all.
            if (routeRequest == null) {
                Timber.d("no saved route")
                return
            }
            restoreRouteState.loading()

            // Uses the latest raw location when it and its coordinate are present; otherwise the
            // saved request's origin is kept.
            val origin = NavigationState.navi.activeGuidance.rawLocationInfo?.coordinate?.let { position ->
                PlaceData(coordinates = position)
            } ?: routeRequest.origin

            val newRoute = routeRequest.copy(origin = origin)

            calculateRoutesActionHelper.calculate(
                routeRequest = newRoute,
                onSuccess = { routes ->
                    routes.firstOrNull()?.let { route ->
                        startNavigationAction.dispatch(route)
                        // Success is reported only after guidance start has been dispatched for
                        // the first route.
                        restoreRouteState.success()
                    } ?: run {
                        // An empty route list is logged and reported as a failure.
                        Timber.w("no routes found")
                        restoreRouteState.fail(Error("no routes found"))
                    }
                },
                onFailure = { exception ->
                    restoreRouteState.fail(exception)
                }
            )
        } catch (e: CancellationException) {
            Timber.w("action cancelled")
            restoreRouteState.fail(Error("canceled"))
            // Rethrowing after marking the state failed lets the coroutine's cancellation
            // propagate normally.
            throw e
        }
    }

    fun cancel() {
        Timber.d("cancel action")
        if (currentJob != null) {
            currentJob?.cancel()
        } else {
            Timber.w("nothing to cancel")
        }
    }

    fun dispatch() {
        currentJob = coroutineScope.launch {
            dispatchSuspend()
        }
    }

    fun interface CalculateRoutes {
        suspend operator fun invoke(routeRequest: RouteRequest): Result<List<CalculatedRoute>>
    }
}
