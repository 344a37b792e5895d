/*
 * A callback object, usable wherever a () -> Unit is expected, that switches the navigation bottom
 * sheet to NEW_DESTINATION. It does this by handing its captured scope, sheet state, centering
 * flag and scaffold state to setActiveSheet.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState

import kotlinx.coroutines.CoroutineScope

class SetNewDestinationSheet(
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
    }
}
