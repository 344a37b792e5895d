/*
 * Moves the currently selected search result into route preview when invoked as a plain callback.
 * It hands the selected place to the waypoint-change action, clears the search-result and
 * POI-category selections, and only then passes ROUTE_PREVIEW to setActiveSheet together with the
 * shared scope, sheet holder, centering flag and scaffold state.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.bikeapp.navigation.localActions.ChangeWaypointAction
import com.pelverix.bikeapp.navigation.localActions.SelectPoiCategoryAction
import com.pelverix.bikeapp.navigation.localActions.SelectSearchResultAction
import com.pelverix.bikeapp.navigation.state.NaviState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class NavigationBottomSheetRoutePreviewAction(
    private val selectSearchResultAction: SelectSearchResultAction?,
    private val selectPoiCategoryAction: SelectPoiCategoryAction?,
    private val changeWaypointAction: ChangeWaypointAction?,
    private val scope: CoroutineScope,
    private val activeSheet: MutableState<NavigationBottomSheetState>,
    private val locationCentered: MutableState<Boolean>,
    private val scaffoldState: BottomSheetScaffoldState<SheetValue>,
) : () -> Unit {
    override fun invoke() {
        // The selected place is read before the resets run, and nothing is dispatched when there
        // is no selection or it has no place data.
        NaviState.current.selectedSearchResult?.placeData?.let {
            changeWaypointAction?.dispatch(it)
        }
        selectSearchResultAction?.dispatchReset()
        selectPoiCategoryAction?.dispatchReset()
        setActiveSheet(scope, activeSheet, locationCentered, scaffoldState, NavigationBottomSheetState.ROUTE_PREVIEW)
    }
}
