/*
 * Returns the navigation UI to a fresh NEW_DESTINATION state. Invoke first switches the sheet
 * through setActiveSheet. It then resets the search result, the requested route, and the
 * approaching-route selection and calculation, stops navigation, and resets the calculated routes.
 * Last, it launches a coroutine that moves the sheet to PartiallyExpanded. Every step runs
 * synchronously in that order except the final one, which runs in the captured scope and is not
 * awaited by invoke.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.bikeapp.navigation.localActions.RefreshRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.SelectSearchResultAction
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.state.DataState
import com.pelverix.navigation.state.navi.CalculateApproachingRoutesAction
import com.pelverix.navigation.state.navi.SelectApproachingRouteAction
import com.pelverix.navigation.state.navi.StopNavigationAction
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.toggleBottomSheet
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each nullable action is skipped when null. calculatedRoutes is non-null, so its reset is always
 * performed.
 */
internal class NewDestinationResetAction(
    private val selectSearchResultAction: SelectSearchResultAction?,
    private val refreshRequestedRouteAction: RefreshRequestedRouteAction?,
    private val stopNavigationAction: StopNavigationAction?,
    private val calculatedRoutes: DataState<ImmutableList<CalculatedRoute>>,
    private val selectApproachingRouteAction: SelectApproachingRouteAction?,
    private val calculateApproachingRoutesAction: CalculateApproachingRoutesAction?,
    private val scope: CoroutineScope,
    private val activeSheet: MutableState<NavigationBottomSheetState>,
    private val locationCentered: MutableState<Boolean>,
    private val scaffoldState: BottomSheetScaffoldState<SheetValue>,
) : () -> Unit {
    override fun invoke() {
        setActiveSheet(
            scope = scope,
            activeSheet = activeSheet,
            locationCentered = locationCentered,
            scaffoldState = scaffoldState,
            newSheet = NavigationBottomSheetState.NEW_DESTINATION,
        )
        selectSearchResultAction?.dispatchReset()
        refreshRequestedRouteAction?.dispatchReset()
        stopNavigationAction?.dispatch()
        calculatedRoutes.reset(true)
        selectApproachingRouteAction?.dispatchReset()
        calculateApproachingRoutesAction?.dispatchReset()
        // Collapse the sheet back to its partially expanded state
        scope.launch {
            // Because this runs inside scope.launch, invoke returns without waiting for it. It is
            // issued only after setActiveSheet and every reset above.
            scaffoldState.toggleBottomSheet(SheetValue.PartiallyExpanded)
        }
    }
}
