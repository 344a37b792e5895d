/*
 * A callback that drops a selected search result and returns to the route preview. It switches the
 * sheet to ROUTE_PREVIEW through setActiveSheet, then resets the selection through the optional
 * action.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState

import com.pelverix.bikeapp.navigation.localActions.SelectSearchResultAction

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState

import kotlinx.coroutines.CoroutineScope

class ResetSearchResultToRoutePreview(
    private val selectSearchResultAction: SelectSearchResultAction?,
    private val scope: CoroutineScope,
    private val activeSheet: MutableState<NavigationBottomSheetState>,
    private val locationCentered: MutableState<Boolean>,
    private val scaffoldState: BottomSheetScaffoldState<SheetValue>
) : () -> Unit {
    override fun invoke() {
        setActiveSheet(
            scope,
            activeSheet,
            locationCentered,
            scaffoldState,
            NavigationBottomSheetState.ROUTE_PREVIEW
        )
        // The reset follows the sheet switch, and a null action leaves the selection in place.
        selectSearchResultAction?.dispatchReset()
    }
}
