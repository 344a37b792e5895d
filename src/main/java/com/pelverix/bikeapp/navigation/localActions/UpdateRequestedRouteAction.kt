/*
 * Stores the route request, with null passed through as is, straight into the shared navigation
 * state's route-creation holder, synchronously on the calling thread.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.core.navi.RouteRequest
import timber.log.Timber

class UpdateRequestedRouteAction {

  fun dispatch(requestedRoute: RouteRequest?) {
    Timber.d("dispatch update routeRequest")
    NaviState.current.routeCreation.requestedRoute.data = requestedRoute
  }
}
