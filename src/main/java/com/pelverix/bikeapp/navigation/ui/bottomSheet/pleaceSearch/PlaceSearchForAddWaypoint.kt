/*
 * Shows the add-waypoint sheet: a place search list while no search result is selected, otherwise
 * a card for the selected result. Every path that picks a location sends it through the
 * waypoint-add action and then calls goToRoutePreview, while cancelling resets that action
 * instead. Actions come from composition locals and are called with ?., so a missing action is
 * skipped silently and navigation back to the route preview still happens.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet.pleaceSearch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceSearchListItem
import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetPlaceSearch
import com.pelverix.bikeapp.navigation.ui.bottomSheet.placeCards.PlaceCardSearchResult
import com.pelverix.bikeapp.navigation.util.rememberIsKeyboardOpen
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationState
import timber.log.Timber
import kotlinx.coroutines.launch

@Composable
fun PlaceSearchForAddWaypoint(
    goToRoutePreview: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isKeyboardOpen = rememberIsKeyboardOpen()
    val keyboardController = LocalSoftwareKeyboardController.current
    val searchResultCoordinatesAction =
        LocalNavigationActions.current?.getSearchResultCoordinatesAction
    val addWaypointAction =
        LocalActions.current.selectWaypointToAddAction
    val selectSearchResultAction = LocalActions.current.selectSearchResultAction
    val selectPoiCategoryAction = LocalActions.current.selectPoiCategoryAction
    val selectedSearchResult = NaviState.current.selectedSearchResult

    BackHandler(selectedSearchResult == null) {
        selectPoiCategoryAction?.dispatchReset()
        addWaypointAction?.dispatchReset()
        goToRoutePreview()
    }

    // The branch follows selectedSearchResult. The card's onBack only resets that selection, and
    // the list shows again once it becomes null.
    if (selectedSearchResult == null) {
        SheetPlaceSearch(modifier = Modifier.fillMaxHeight(),
            headline = context.getString(R.string.add_waypoint),
            onCancel = {
                addWaypointAction?.dispatchReset()
                goToRoutePreview()
            },
            onCurrentLocationClicked = {
                Timber.d("adding current location as waypoint ...")
                val currentLocation = NaviState.current.routeCreation.currentLocation
                if (currentLocation != null) {
                    // The current location from the route request is used first. If it is absent,
                    // the active guidance location is used instead.
                    Timber.d("using current location from route request")
                    addWaypointAction?.dispatch(currentLocation)
                } else {
                    Timber.d("using current location from location")
                    // The guidance coordinate is wrapped in a new PlaceData. If neither location
                    // exists, only a warning is logged, but goToRoutePreview is still called.
                    NavigationState.navi.activeGuidance.locationInfo?.let {
                        addWaypointAction?.dispatch(PlaceData(it.coordinate))
                    } ?: Timber.w("could not add current location")
                }
                goToRoutePreview()
            },
            onPlaceSearchItemClicked = { searchResultItem ->
                scope.launch {
                    Timber.d("adding search result item ($searchResultItem) as waypoint ...")
                    // The keyboard is hidden only if it is open, so the sheet closes without the
                    // keyboard left showing.
                    if (isKeyboardOpen.value) {
                        keyboardController?.hide()
                    }
                    // Search results without coordinates have them resolved first
                    if (searchResultItem is PlaceSearchListItem.Default && searchResultItem.placeData.coordinates == null) {
                        // The suspend resolution finishes before the waypoint is dispatched. That
                        // is why this handler runs in a coroutine.
                        searchResultCoordinatesAction?.dispatchSuspend(searchResultItem.data)
                        addWaypointAction?.dispatch(searchResultItem.data.data.placeData)
                        goToRoutePreview()
                    } else {
                        // Non-Default items, and Default items that already have coordinates, are
                        // added directly without resolution.
                        addWaypointAction?.dispatch(searchResultItem.placeData)
                        goToRoutePreview()
                    }
                }
            },
            onPlaceSelected = {
                addWaypointAction?.dispatch(it.placeData)
                goToRoutePreview()
            }
        )
    } else {
        PlaceCardSearchResult(
            buttonText = context.getString(R.string.add_waypoint),
            buttonClick = {
                NaviState.current.selectedSearchResult?.let { selected ->
                    if (selected.placeData != null) {
                        addWaypointAction?.dispatch(selected.placeData!!)
                    }
                }
                selectSearchResultAction?.dispatchReset()
                selectPoiCategoryAction?.dispatchReset()
                goToRoutePreview()
            },
            goBack = { selectSearchResultAction?.dispatchReset() },
        )
    }
}
