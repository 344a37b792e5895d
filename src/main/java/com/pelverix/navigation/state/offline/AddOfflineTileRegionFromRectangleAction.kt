/*
 * Adds an offline region that covers a single rectangle. dispatch launches a coroutine that
 * captures an overview image of the rectangle and names the region after the current count of
 * offline regions. It then passes the rectangle, as one polygon, to AddOfflineTileRegionAction.
 */
package com.pelverix.navigation.state.offline

import android.graphics.Bitmap
import com.pelverix.navigation.common.geo.GeoRect
import com.pelverix.navigation.core.geo.toPolygon
import com.pelverix.navigation.state.NavigationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class AddOfflineTileRegionFromRectangleAction(
    private val addOfflineTileRegionAction: AddOfflineTileRegionAction,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    fun dispatch(
        rectangle: GeoRect,
        captureImage: suspend (GeoRect) -> Bitmap,
    ) {
        coroutineScope.launch {
            Timber.d("dispatch rectangle.hash=${rectangle.hashCode()}")
            NavigationState.offline.addOfflineTileRegionState.operation.loading()

            val image = captureImage(rectangle)
            // The count is read when this line runs, so with two existing regions the new one is
            // named Region 3.
            val name = "Region ${NavigationState.offline.offlineTileRegions.size + 1}"
            addOfflineTileRegionAction.dispatch(listOf(rectangle.toPolygon()), name, image)
        }
    }
}
