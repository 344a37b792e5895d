/*
 * Handles a back press while POI categories are shown, reading the current selection from the
 * shared NaviState.current. If a category is selected, it resets the category and raises the sheet
 * to partially expanded. Otherwise it runs the supplied backToGarage callback.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.bikeapp.navigation.localActions.SelectPoiCategoryAction
import com.pelverix.bikeapp.navigation.state.NaviState

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.toggleBottomSheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PoiCategoryBackHandler(
    private val selectPoiCategoryAction: SelectPoiCategoryAction?,
    private val scope: CoroutineScope,
    private val backToGarage: () -> Unit,
    private val scaffoldState: BottomSheetScaffoldState<SheetValue>
) : () -> Unit {

    override fun invoke() {
        // With a POI category selected, back clears it; otherwise it leaves to the garage
        if (NaviState.current.selectedPoiCategory != null) {
            // With a null action nothing is reset, but the sheet is still moved below.
            selectPoiCategoryAction?.dispatchReset()
            scope.launch {
                // This is launched without waiting, so invoke returns before the sheet settles.
                scaffoldState.toggleBottomSheet(SheetValue.PartiallyExpanded)
            }
        } else {
            backToGarage()
        }
    }
}
