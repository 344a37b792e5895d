/*
 * Switches the bottom sheet's panel from the hoisted sheet actions: the new panel shows at once and
 * the sheet moves to the height that belongs to it, as NavigationBottomSheet does for its own calls.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.toggleBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun setActiveSheet(
    scope: CoroutineScope,
    activeSheet: MutableState<NavigationBottomSheetState>,
    locationCentered: MutableState<Boolean>,
    scaffoldState: BottomSheetScaffoldState<SheetValue>,
    newSheet: NavigationBottomSheetState,
) {
    activeSheet.value = newSheet
    if (newSheet == NavigationBottomSheetState.ROUTE_PREVIEW) {
        locationCentered.value = true
    }
    scope.launch {
        val sheetState = when (newSheet) {
            NavigationBottomSheetState.NEW_DESTINATION -> SheetValue.Collapsed
            NavigationBottomSheetState.ACTIVE_NAVIGATION -> SheetValue.Collapsed
            NavigationBottomSheetState.FINISHED -> SheetValue.Expanded
            else -> SheetValue.PartiallyExpanded
        }
        scaffoldState.toggleBottomSheet(sheetState)
    }
}

internal fun setLocationCentered(locationCentered: MutableState<Boolean>, centered: Boolean) {
    locationCentered.value = centered
}
