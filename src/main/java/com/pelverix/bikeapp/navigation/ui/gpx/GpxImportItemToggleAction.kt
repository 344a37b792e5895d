/*
 * A tap handler that flips an item's import selection and, when needed, first starts its route
 * calculation.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import com.pelverix.bikeapp.navigation.gpx.actions.CalculateGpxRouteAction
import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxItemForImportAction
import com.pelverix.bikeapp.navigation.state.GpxImportItemState

internal class GpxImportItemToggleAction(
    private val itemState: GpxImportItemState,
    private val calculateGpxRouteAction: CalculateGpxRouteAction?,
    private val selectGpxItemForImportAction: SelectGpxItemForImportAction?,
) : () -> Unit {
    override fun invoke() {
        val loadingState = itemState.loadingState
        // Route calculation runs only when the tap selects a currently unselected item whose
        // calculation is neither running nor finished successfully, so repeated taps don't
        // recalculate; deselecting never calculates.
        if (
            !itemState.selectedForImport &&
            !loadingState.isLoading() &&
            !loadingState.isSuccessful()
        ) {
            calculateGpxRouteAction?.dispatch(itemState)
        }
        // The selection toggle always dispatches with the inverse of the current flag, and a null
        // action is skipped.
        selectGpxItemForImportAction?.dispatch(itemState, !itemState.selectedForImport)
    }
}
