/*
 * Stand-in for the Mapbox Navigation SDK route types (com.mapbox.navigation.base.route of
 * com.mapbox.navigationcore:android, a vendor-only artifact): a route as the navigation session
 * uses it, the router callback and the routing options.
 */
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.DirectionsWaypoint
import com.mapbox.api.directions.v5.models.RouteOptions

class NavigationRoute internal constructor(
    val directionsRoute: DirectionsRoute,
    val routeOptions: RouteOptions,
    val id: String,
    val waypoints: List<DirectionsWaypoint>?,
    val origin: String,
) {
    override fun equals(other: Any?) = other is NavigationRoute && other.id == id
    override fun hashCode() = id.hashCode()
    override fun toString() = "NavigationRoute(id=$id, origin=$origin)"

    companion object {
        /** Internal factory shared by the stand-in router and createNavigationRoutes. */
        @JvmStatic
        fun create(
            directionsRoute: DirectionsRoute,
            routeOptions: RouteOptions,
            id: String,
            waypoints: List<DirectionsWaypoint>?,
            origin: String,
        ) = NavigationRoute(directionsRoute, routeOptions, id, waypoints, origin)
    }
}

class RouterFailure(val message: String, val throwable: Throwable? = null) {
    override fun toString() = message
}

interface NavigationRouterCallback {
    fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: String)
    fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions)
    fun onCanceled(routeOptions: RouteOptions, routerOrigin: String)
}

class RouteAlternativesOptions private constructor(val intervalMillis: Long) {
    class Builder {
        private var intervalMillis = 300_000L
        fun intervalMillis(value: Long) = apply { intervalMillis = value }
        fun build() = RouteAlternativesOptions(intervalMillis)
    }
}
