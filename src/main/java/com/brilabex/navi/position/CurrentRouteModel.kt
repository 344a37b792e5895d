/*
 * Caches the active route and its latest progress from RxNavigationManager between a lifecycle
 * owner's onCreate and onDestroy. The route comes from an initial read, from route-change events,
 * and from a fresh read after each passed waypoint. Every route write goes through one logging
 * setter.
 */
package com.brilabex.navi.position

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentRouteModel @Inject constructor(
    private val rxNavigationManager: RxNavigationManager,
    private val logger: BrilabexLogger
) : DefaultLifecycleObserver {

    private val compositeDisposable = CompositeDisposable()

    var currentRoute: Route? = null
        private set

    /**
     * Overwritten by each progress emission and cleared only in onDestroy, not when the route
     * changes.
     */
    var currentRouteProgress: RouteProgress? = null
        private set

    override fun onCreate(owner: LifecycleOwner) {
        compositeDisposable += rxNavigationManager.currentRoute.subscribe({
            updateCurrentRoute(it)
        }) { it.printStackTrace() }

        compositeDisposable += rxNavigationManager.routeChanges.subscribe({
            logger.i(TAG, "routeChanges(${it.javaClass.name})")
            // Any change that is not a NewRoute sets the cached route to null.
            updateCurrentRoute((it as? RxNavigationManager.RouteChange.NewRoute)?.route)
        }) { it.printStackTrace() }

        compositeDisposable += rxNavigationManager.routeProgress.subscribe({
            currentRouteProgress = it
        }) { it.printStackTrace() }

        // When a waypoint is passed, re-read the current route.
        compositeDisposable += rxNavigationManager.waypointPassed.flatMapMaybe {
            // flatMapMaybe means an empty result leaves the cached route unchanged.
            rxNavigationManager.currentRoute
        }.subscribe({ updateCurrentRoute(it) }) { it.printStackTrace() }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        updateCurrentRoute(null)
        currentRouteProgress = null
        // Disposes all four subscriptions, so tracking restarts only after another onCreate.
        compositeDisposable.clear()
    }

    /**
     * Single write path for currentRoute, so every assignment, including null, is logged.
     */
    private fun updateCurrentRoute(value: Route?) {
        logger.i(TAG, "currentRoute = $value")
        currentRoute = value
    }

    companion object {
        private const val TAG = "CurrentRouteModel"
    }
}
