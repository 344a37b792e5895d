/*
 * Lets the user replace a chosen route waypoint, in one of two modes picked by whether NaviState
 * holds a selected search result. With no result it shows a search sheet, and every pick (current
 * location, search item or POI category) is dispatched through changeWaypointAction. The screen
 * then resets the waypoint-to-change selection and returns via goToRoutePreview. With a result it
 * shows a place card that confirms that result as the new waypoint. All actions and state are read
 * from composition locals and NaviState.current, and each action is optional and skipped when
 * null.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet.pleaceSearch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceSearchListItem
import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetPlaceSearch
import com.pelverix.bikeapp.navigation.ui.bottomSheet.placeCards.PlaceCardSearchResult
import com.pelverix.bikeapp.navigation.util.rememberIsKeyboardOpen
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationState

import kotlinx.coroutines.launch

import timber.log.Timber

@Suppress("UseComposableActions")
@Composable
internal fun PlaceSearchForChangeWaypoint(
    goToRoutePreview: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Because this is a delegated local, every read inside a callback calls getValue again, so the
    // click handler sees the keyboard state at click time.
    val isKeyboardOpen by rememberIsKeyboardOpen()
    val controller = LocalSoftwareKeyboardController.current
    val getSearchResultAction = LocalNavigationActions.current?.getSearchResultCoordinatesAction
    val changeWaypointAction = LocalActions.current.changeWaypointAction
    val selectWaypointToChangeAction = LocalActions.current.selectWaypointToChangeAction
    val selectSearchResultAction = LocalActions.current.selectSearchResultAction
    val selectPoiCategoryAction = LocalActions.current.selectPoiCategoryAction
    val searchResult = NaviState.current.selectedSearchResult
    val currentResult = searchResult


    // Back clears the POI category and waypoint selections but leaves selectedSearchResult
    // untouched.
    BackHandler {
        selectPoiCategoryAction?.dispatchReset()
        selectWaypointToChangeAction?.dispatchReset()
        goToRoutePreview()
    }

    // A null result selects the search sheet; any non-null result selects the confirmation card.
    if (currentResult == null) {
//  MODE 1 - Bottom Sheet mit Searchbar
        SheetPlaceSearch(
            modifier = Modifier
                .fillMaxHeight(),
            headline = context.getString(R.string.change_waypoint),
            onCancel = {
                goToRoutePreview()
                selectWaypointToChangeAction?.dispatchReset()
            },
            onCurrentLocationClicked = {
                Timber.d("replacing waypoint to change with current location ...")
                NaviState.current.routeCreation.currentLocation?.also { coordinates ->
                    Timber.d("using current location from route request")
                    // The route request's current location wins over the live guidance location.
                    changeWaypointAction?.dispatch(coordinates)
                } ?: run {
                    Timber.d("using current location from location")
                    NavigationState.navi.activeGuidance.locationInfo?.let {
                        changeWaypointAction?.dispatch(PlaceData(it.coordinate))
                    } ?: run {
                        // When neither location exists, only a warning is logged; the selection is
                        // still reset and the preview is still shown.
                        Timber.w("could not add current location")
                    }
                }
                selectWaypointToChangeAction?.dispatchReset()
                goToRoutePreview()
            },
            onPlaceSearchItemClicked = { placeItem ->
                coroutineScope.launch {
                    // The coroutine is needed because resolving coordinates below suspends before
                    // the waypoint is dispatched.
                    Timber.d("changing search result item ($placeItem) as waypoint ...")
                    if (isKeyboardOpen) {
                        controller?.hide()
                    }
                    // Only Default items lacking coordinates are resolved first; all other items
                    // go straight through with their own placeData.
                    if (placeItem is PlaceSearchListItem.Default && placeItem.placeData.coordinates == null) {
                        // resolve the coordinates of the search result before using it
                        getSearchResultAction?.dispatchSuspend(placeItem.data)
                        // After the suspending lookup returns, the waypoint comes from
                        // placeItem.data.data.placeData rather than placeItem.placeData.
                        changeWaypointAction?.dispatch(placeItem.data.data.placeData)
                    } else {
                        changeWaypointAction?.dispatch(placeItem.placeData)
                    }
                    goToRoutePreview()
                    selectWaypointToChangeAction?.dispatchReset()
                }
            },
            onPlaceSelected = { poiCategory ->
                changeWaypointAction?.dispatch(poiCategory.placeData)
                goToRoutePreview()
                selectWaypointToChangeAction?.dispatchReset()
            })
    } else {
//  MODE 2 - PlaceCard mit gewähltem Search Resultat
        PlaceCardSearchResult(
            buttonText = context.getString(R.string.change_waypoint),
            buttonClick = {
                NaviState.current.selectedSearchResult?.placeData?.let {
                    // selectedSearchResult is read again at click time; if its placeData is null,
                    // no waypoint is changed, but the resets and navigation below still run.
                    changeWaypointAction?.dispatch(it)
                }
                selectSearchResultAction?.dispatchReset()
                selectPoiCategoryAction?.dispatchReset()
                goToRoutePreview()
            },
            goBack = { selectSearchResultAction?.dispatchReset() },
        )
    }
}
