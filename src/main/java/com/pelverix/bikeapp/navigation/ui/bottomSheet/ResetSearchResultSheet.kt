/*
 * A callback that leaves a selected search result. It switches the bottom sheet back to
 * NEW_DESTINATION through setActiveSheet, then resets the selection through the optional
 * SelectSearchResultAction.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState

import com.pelverix.bikeapp.navigation.localActions.SelectSearchResultAction

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState

import kotlinx.coroutines.CoroutineScope

class ResetSearchResultSheet(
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
            NavigationBottomSheetState.NEW_DESTINATION
        )
        // The reset comes after the sheet switch. With a null action the sheet still changes, but
        // the selection is left as it was.
        selectSearchResultAction?.dispatchReset()
    }
}
