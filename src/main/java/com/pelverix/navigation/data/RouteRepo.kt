/*
 * Defines storage for routes, exposing the current list as observable state.
 */
package com.pelverix.navigation.data

import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

interface RouteRepo {
    /**
     * Collectors of this StateFlow receive the current route list and its later values.
     */
    val routes: StateFlow<List<Route>?>
    fun put(route: Route)

    /**
     * Deletes a route.
     */
    fun remove(routeId: UUID)

    /**
     * Removes all routes and replaces them with [routes].
     */
    fun replaceAll(routes: List<Route>)
}
