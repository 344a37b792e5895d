/*
 * Holds the state of one GPX item during import, with Compose-observable fields for its route
 * request, calculated routes, selection and import progress.
 */
package com.pelverix.bikeapp.navigation.state

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.bikeapp.navigation.gpx.types.GpxItem
import com.pelverix.bikeapp.navigation.ui.gpx.MyColor
import com.pelverix.bikeapp.navigation.ui.gpx.randomColor
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.state.OperationState

class GpxImportItemState(val gpxItem: GpxItem, val id: Int) {
  var annotation: View? = null
  var routeRequest: RouteRequest? by mutableStateOf(null)
  /**
   * Picked once, when the item is created, and not Compose state, so reassigning it does not
   * trigger recomposition.
   */
  var color: MyColor = randomColor()
  var routes: List<CalculatedRoute>? by mutableStateOf(null)

  // asynchronous route calculation
  val loadingState: OperationState by mutableStateOf(OperationState())

  var selectedForImport by mutableStateOf(false)
  var importState: OperationState by mutableStateOf(OperationState())
}
