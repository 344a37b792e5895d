/*
 * Accepts the currently selected search result as a waypoint. It reads the place data from
 * NaviState.current, adds it as a waypoint, records it as a recent place, moves the sheet to
 * ROUTE_PREVIEW and finally resets the selection. All three actions are optional, and each missing
 * one only skips its own step.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState

import com.pelverix.bikeapp.navigation.localActions.AddWaypointAction
import com.pelverix.bikeapp.navigation.localActions.SelectSearchResultAction
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.util.newPlace
import com.pelverix.navigation.data.PlaceType
import com.pelverix.navigation.data.state.SaveRecentPlaceAction

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState

import kotlinx.coroutines.CoroutineScope

class SelectSearchResultAndAddWaypoint(
    private val selectSearchResultAction: SelectSearchResultAction?,
    private val addWaypointAction: AddWaypointAction?,
    private val addRecentDestinationAction: SaveRecentPlaceAction?,
    private val scope: CoroutineScope,
    private val activeSheet: MutableState<NavigationBottomSheetState>,
    private val locationCentered: MutableState<Boolean>,
    private val scaffoldState: BottomSheetScaffoldState<SheetValue>
) : () -> Unit {
    override fun invoke() {
        // The safe call gives null both when no result is selected and when the result has no
        // place data, and both cases skip the waypoint and recent-place steps.
        NaviState.current.selectedSearchResult?.placeData.let {
            if (it != null) {
                // Without an AddWaypointAction the waypoint is skipped, but the recent-place save
                // below still runs.
                addWaypointAction?.dispatch(it)

                // newPlace may return null, in which case nothing is saved. Saved entries are
                // tagged PlaceType.Recent with the source string SEARCH.
                it.newPlace(PlaceType.Recent, "SEARCH")?.let { place ->
                    addRecentDestinationAction?.dispatch(place)
                }
            }
        }
        // The sheet moves to ROUTE_PREVIEW even when no place data was found.
        setActiveSheet(
            scope,
            activeSheet,
            locationCentered,
            scaffoldState,
            NavigationBottomSheetState.ROUTE_PREVIEW
        )
        // The reset runs last, after the selection has already been read at the top of invoke.
        selectSearchResultAction?.dispatchReset()
    }
}
