/*
 * Stores a route request, or null to clear it, in shared navigation state and then passes it to
 * the persistence callback.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.state.NavigationState

import timber.log.Timber

class SaveActiveRouteAction(
    private val persistActiveRoute: (routeRequest: RouteRequest?) -> Unit,
) {
    fun dispatch(route: RouteRequest?) {
        Timber.d("dispatch")

        NavigationState.navi.savedActiveRoute = route
        persistActiveRoute(route)
    }
}
