/*
 * Replaces the stored route that has the same id, then passes it to persistRoute, which does
 * nothing by default; an unmatched id adds nothing.
 */
package com.pelverix.navigation.data.state

import com.pelverix.navigation.data.Route
import timber.log.Timber

class SaveRouteAction(private val persistRoute: (Route) -> Unit = {}) {
    fun dispatch(route: Route) {
        Timber.d("dispatch route.id=${route.id}")

        NavigationDataState.routes.replaceAll { oldRoute ->
            if (oldRoute.id != route.id) oldRoute else route
        }

        persistRoute.invoke(route)
    }
}
