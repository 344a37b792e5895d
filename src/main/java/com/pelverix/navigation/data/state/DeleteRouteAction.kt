/*
 * Removes a route from the in-memory state by matching its id, then passes that id to the
 * persistence callback, which does nothing by default.
 */
package com.pelverix.navigation.data.state

import com.pelverix.navigation.data.Route
import java.util.UUID
import timber.log.Timber

class DeleteRouteAction(
    private val removeRouteFromPersisted: (uuid: UUID) -> Unit = {},
) {
    fun dispatch(route: Route) {
        Timber.d("dispatch route.id=${route.id}")
        NavigationDataState.routes.removeAll { it.id == route.id }
        removeRouteFromPersisted(route.id)
    }
}
