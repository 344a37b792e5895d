/*
 * Keeps the in-memory navigation state in step with the repositories: two coroutines launched in
 * the caller's scope collect the place and route flows and replace each list wholesale on every
 * emission.
 */
package com.pelverix.navigation.data.state

import com.pelverix.navigation.data.PmagNavigationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

fun NavigationDataState.sync(
    pmagNavigationData: PmagNavigationData,
    coroutineScope: CoroutineScope,
) {
    // Place
    coroutineScope.launch {
        // Null emissions are skipped, so the current list stays unchanged.
        pmagNavigationData.placeRepo
            .places
            .filterNotNull()
            .collect { newPlaces ->
                places.clear()
                places.addAll(newPlaces)
            }
    }

    // Route
    coroutineScope.launch {
        pmagNavigationData.routeRepo
            .routes
            .filterNotNull()
            .collect { newRoutes ->
                routes.clear()
                routes.addAll(newRoutes)
            }
    }
}
