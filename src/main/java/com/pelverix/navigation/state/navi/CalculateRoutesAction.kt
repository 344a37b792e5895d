/*
 * Runs a route calculation against a shared DataState. It marks the state as loading, then stores
 * either the routes with success or a failure. dispatch launches dispatchSuspend on the
 * main-dispatcher scope and keeps the job so that cancel can stop it; dispatchSuspend can also be
 * awaited directly. The routing itself is left to CalculateRoutesActionHelper, which reports back
 * through the onSuccess and onFailure callbacks.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.DataState
import com.pelverix.navigation.state.NavigationState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException

class CalculateRoutesAction(
    private val calculateRoutesActionHelper: CalculateRoutesActionHelper,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    /**
     * Holds only the job from the latest dispatch; a dispatchSuspend call made directly is not
     * tracked here, so cancel cannot stop it.
     */
    private var currentJob: Job? = null

    fun interface CalculateRoutes {
        suspend operator fun invoke(routeRequest: RouteRequest): Result<List<CalculatedRoute>>
    }

    fun cancel() {
        Timber.d("cancel action")
        // If dispatch has never been called, currentJob is null, so the elvis branch only logs a
        // warning.
        currentJob?.cancel() ?: run {
            Timber.w("nothing to cancel")
        }
    }

    fun dispatch(
        routeRequest: RouteRequest,
        routeState: DataState<ImmutableList<CalculatedRoute>> = NavigationState.navi.calculatedRoutes,
    ) {
        val previousJob = currentJob
        currentJob =
            coroutineScope.launch {
                previousJob?.cancelAndJoin()
                dispatchSuspend(routeRequest, routeState)
            }
    }

    suspend fun dispatchSuspend(
        routeRequest: RouteRequest,
        routeState: DataState<ImmutableList<CalculatedRoute>> = NavigationState.navi.calculatedRoutes,
    ) {
        try {
            Timber.d("dispatch: routeRequest=${routeRequest.copy(waypoints = emptyList())}")
            routeState.loadingState.loading()
            // Without a destination the state is emptied and marked failed, yet the request
            // timestamp is still stored, just as it is on success.
            if (routeRequest.destination == null) {
                Timber.w("no destination for route, skipping request")
                val data = persistentListOf<CalculatedRoute>()
                routeState.data = data
                routeState.loadingState.fail(Error("no destination for route"))
                NavigationState.navi.calculatedRouteRequestTs = routeRequest.timestamp
                return
            }
            calculateRoutesActionHelper.calculate(routeRequest, onSuccess = { calculatedRoutes ->
                routeState.data = calculatedRoutes.toPersistentList()
                routeState.loadingState.success()
                NavigationState.navi.calculatedRouteRequestTs = routeRequest.timestamp
                Timber.d("calculatedRouteRequestTs=${routeRequest.timestamp}")
            }, onFailure = { error ->
                routeState.loadingState.fail(error)
            })
        } catch (ce: CancellationException) {
            Timber.w("action cancelled")
            // Marks the state failed so it does not stay loading, then rethrows so that coroutine
            // cancellation keeps propagating.
            routeState.loadingState.fail(Error("canceled"))
            throw ce
        }
    }

}
