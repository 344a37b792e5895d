/*
 * Reorders the calculated routes in the shared NavigationState so that the chosen one comes first.
 * The list is left untouched when it is null or empty, or when the index is out of range.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.navigation.state.NavigationState
import kotlinx.collections.immutable.toImmutableList
import timber.log.Timber

class SelectRouteAction {
    fun dispatch(routeIndex: Int) {
        Timber.d("dispatch routeIndex=$routeIndex")
        // This is the NavigationState object itself, not a snapshot, so the write below changes
        // shared state.
        val currentState = NavigationState
        val calculatedRoutes = currentState.navi.calculatedRoutes.data
        if (calculatedRoutes.isNullOrEmpty()) {
            Timber.w("cannot select route $routeIndex because calculated routes is null or empty (${calculatedRoutes?.size})")
            return
        } else if (routeIndex >= calculatedRoutes.size || routeIndex < 0) {
            Timber.e("selected route index $routeIndex is out of bounds (${calculatedRoutes.size} routes)")
            return
        }
        // Move the selected route to the front, keeping the others in order
        val selectedRoute = calculatedRoutes[routeIndex]
        // For example, routes [A, B, C] with index 2 become [C, A, B]. The minus removes only the
        // first element equal to the chosen route, so the size is kept.
        val sortedRoutes = listOf(selectedRoute) + (calculatedRoutes - selectedRoute)
        currentState.navi.calculatedRoutes.data = sortedRoutes.toImmutableList()
    }
}
