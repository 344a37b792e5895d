/*
 * Deletes saved routes. For each route, it first calls the optional data-layer delete action. It
 * then launches a coroutine that removes two files named after the route id. A null delete action
 * skips only the data-layer step; the files are still removed through the injected DeleteRoute.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.navigation.data.Route
import com.pelverix.navigation.data.state.NavigationDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteRouteAction(private val deleteRouteAction: com.pelverix.navigation.data.state.DeleteRouteAction?, private val deleteRoute: DeleteRoute, private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())) {

    /**
     * Launches one coroutine per route, so the file deletions finish after this returns.
     */
    fun deleteAll() {
        Timber.d("dispatch DeleteAllTripsAction")
        NavigationDataState.routes.forEach { trip ->
            deleteRouteAction?.dispatch(trip)
            coroutineScope.launch {
                // Route id 42 gives the names "42dark" then "42light", removed one after the
                // other.
                deleteRoute.invoke("${trip.id}dark")
                deleteRoute.invoke("${trip.id}light")
            }
        }
    }

    fun dispatch(route: Route) {
        Timber.d("dispatch DeleteTripAction=$route")

        deleteRouteAction?.dispatch(route)
        coroutineScope.launch {
            deleteRoute.invoke("${route.id}dark")
            deleteRoute.invoke("${route.id}light")
        }
    }

    /**
     * Suspending file remover that takes the bare file name.
     */
    interface DeleteRoute {
        suspend operator fun invoke(fileName: String)
    }
}
