/*
 * Stores the given request as the requested route, replacing any previous one as is.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.core.navi.RouteRequest

class CreateETBTRouteAction() {
    fun dispatch(routeRequest: RouteRequest) {
        NaviState.current.routeCreation.requestedRoute.data = routeRequest
    }
}
