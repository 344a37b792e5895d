/*
 * Stand-in for the Mapbox Navigation SDK route refresh states (com.mapbox.navigation.core.
 * routerefresh, vendor-only). No refresh happens here, so no state is reported.
 */
package com.mapbox.navigation.core.routerefresh

class RouteRefreshStateResult(val state: String, val message: String?)

fun interface RouteRefreshStatesObserver {
    fun onNewState(result: RouteRefreshStateResult)
}

class RouteRefreshController {
    private val observers = mutableListOf<RouteRefreshStatesObserver>()

    fun registerRouteRefreshStateObserver(observer: RouteRefreshStatesObserver) {
        observers.add(observer)
    }

    fun unregisterRouteRefreshStateObserver(observer: RouteRefreshStatesObserver) {
        observers.remove(observer)
    }
}
