/*
 * Shows a full-height place search sheet for choosing a waypoint to add while guidance is running,
 * then returns to active guidance. A place can come from a tapped search result or from the
 * ready-search input. Either way it is sent to the waypoint selection action before
 * goToActiveGuidance is called. Backing out, through the system back button or the sheet's own
 * back control, resets both the waypoint and POI category selections first.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet.pleaceSearch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceSearchListItem
import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetPlaceSearch
import com.pelverix.bikeapp.navigation.util.rememberIsKeyboardOpen
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.state.LocalNavigationActions

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun PlaceSearchForAddWaypointDuringActiveGuidance(goToActiveGuidance: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isKeyboardOpen: State<Boolean> = rememberIsKeyboardOpen()
    val keyboardController = LocalSoftwareKeyboardController.current
    val navigationActions = LocalNavigationActions.current
    // May be null when no navigation actions are in the composition, in which case the coordinate
    // lookup below is skipped.
    val getCoordinatesAction = navigationActions?.getSearchResultCoordinatesAction
    val selectWaypointAction = LocalActions.current.selectWaypointToAddDuringActiveGuidanceAction
    val selectPoiCategoryAction = LocalActions.current.selectPoiCategoryAction

    // Mirrors onBackPressed below, so the system back gesture clears the same selections before
    // leaving.
    BackHandler {
        selectWaypointAction?.dispatchReset()
        selectPoiCategoryAction?.dispatchReset()
        goToActiveGuidance()
    }
    SheetPlaceSearch(
        modifier = Modifier.fillMaxHeight(),
        headline = context.getString(R.string.add_waypoint),
        showLocation = false,
        onCancel = {
            selectWaypointAction?.dispatchReset()
            selectPoiCategoryAction?.dispatchReset()
            goToActiveGuidance()
        },
        onPlaceSearchItemClicked = { placeSearchListItem ->
            scope.launch {
                Timber.d("adding search result item ($placeSearchListItem) as waypoint during active guidance ...")
                // Only hides the keyboard when it is reported open, so it does not stay up over
                // the guidance screen.
                if (isKeyboardOpen.value) {
                    keyboardController?.hide()
                }
                // Default search results without coordinates need them resolved before being added
                if (placeSearchListItem is PlaceSearchListItem.Default && placeSearchListItem.placeData.coordinates == null) {
                    // This call is awaited inside the launched coroutine, so the waypoint on the
                    // next line is taken only after the lookup returns.
                    getCoordinatesAction?.dispatchSuspend(placeSearchListItem.data)
                    selectWaypointAction?.dispatch(placeSearchListItem.data.data.placeData)
                    goToActiveGuidance()
                } else {
                    // Non-Default items, and Default items that already have coordinates, are
                    // added directly without a lookup.
                    selectWaypointAction?.dispatch(placeSearchListItem.placeData)
                    goToActiveGuidance()
                }
            }
        },
        onPlaceSelected = { place: Place ->
            selectWaypointAction?.dispatch(place.placeData)
            goToActiveGuidance()
        }
    )
}
