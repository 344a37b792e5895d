/*
 * Holds route-creation state: the requested route as a data state, initially empty, and the
 * current location, null until set.
 */
package com.pelverix.bikeapp.navigation.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.state.DataState

class RouteCreation {

  var requestedRoute: DataState<RouteRequest> by mutableStateOf(DataState())
  var currentLocation: PlaceData? by mutableStateOf(null)
}
