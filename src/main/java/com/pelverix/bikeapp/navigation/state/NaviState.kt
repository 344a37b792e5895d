/*
 * Gathers the navigation UI state in one object: settings, the user's selected place, route, POI
 * category and waypoints, search, route creation and GPX import state, camera state and bike
 * connection. Most fields are Compose snapshot state, so composables that read them recompose when
 * they change.
 */
package com.pelverix.bikeapp.navigation.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceSearchListItem
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.common.place.PoiCategory
import com.pelverix.navigation.core.map.CameraState
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.Route

class NaviState {

  companion object {
    /**
     * Mutable and global: callers get whatever instance was last assigned, and a replaced
     * instance's state is not carried over.
     */
    var current: NaviState = NaviState()
  }

  var settings: Settings by mutableStateOf(Settings())

  // selected Favourite Address
  var selectedFavorite: Place? by mutableStateOf(null)

  // selected search result item (Autocomplete location predictions)
  var selectedSearchResult: PlaceSearchListItem? by mutableStateOf(null)

  // selected home address
  var selectedHomeAddress: PlaceSearchListItem? by mutableStateOf(null)

  // selected work address
  var selectedWorkAddress: PlaceSearchListItem? by mutableStateOf(null)

  // selected saved route
  var selectedSavedRoute: Route? by mutableStateOf(null)

  // selected POI category
  var selectedPoiCategory: PoiCategory? by mutableStateOf(null)

  // coordinates saved from e.g. long click on map to add a waypoint
  var waypointToAdd: PlaceData? by mutableStateOf(null)

  // waypoint added from the autocomplete mechanism
  var waypointToAddDuringActiveGuidance: PlaceData? by mutableStateOf(null)

  var waypointToChange: PlaceData? by mutableStateOf(null)

  /**
   * Plain vals, here and for gpxImportState: the objects never change, only their inner observable
   * fields do.
   */
  val search = SearchState()

  val routeCreation: RouteCreation by mutableStateOf(RouteCreation())

  val gpxImportState = GpxImportState()

  var currentCameraState: CameraState? by mutableStateOf(null)

  var anyBikeConnected: Boolean by mutableStateOf(false)
}
