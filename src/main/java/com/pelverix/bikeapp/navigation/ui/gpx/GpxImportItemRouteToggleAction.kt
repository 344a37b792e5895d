/*
 * Works the same as GpxImportItemToggleAction: route calculation starts only when an unselected
 * item's calculation is neither running nor successful, and the inverted selection flag is then
 * always dispatched.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import com.pelverix.bikeapp.navigation.gpx.actions.CalculateGpxRouteAction
import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxItemForImportAction
import com.pelverix.bikeapp.navigation.state.GpxImportItemState

internal class GpxImportItemRouteToggleAction(
    private val itemState: GpxImportItemState,
    private val calculateGpxRouteAction: CalculateGpxRouteAction?,
    private val selectGpxItemForImportAction: SelectGpxItemForImportAction?,
) : () -> Unit {
    override fun invoke() {
        val loadingState = itemState.loadingState
        if (
            !itemState.selectedForImport &&
            !loadingState.isLoading() &&
            !loadingState.isSuccessful()
        ) {
            calculateGpxRouteAction?.dispatch(itemState)
        }
        // Either action may be null, in which case that step is skipped.
        selectGpxItemForImportAction?.dispatch(itemState, !itemState.selectedForImport)
    }
}
