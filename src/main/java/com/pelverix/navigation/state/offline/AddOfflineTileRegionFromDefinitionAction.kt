/*
 * Adds an offline region from a stored region definition. dispatch launches a coroutine, on the
 * main dispatcher by default, that looks up the definition's name and boundary polygons. It then
 * captures an overview image framing their common bounding box with the given padding and hands
 * everything to AddOfflineTileRegionAction. A name passed by the caller takes the place of the
 * definition's name, and the definition id is carried into the region metadata.
 */
package com.pelverix.navigation.state.offline

import android.graphics.Bitmap
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.common.geo.GeoRect
import com.pelverix.navigation.core.geo.boundingBoxForAllPolygons
import com.pelverix.navigation.core.map.RectPadding
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.logInfoOrWarning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddOfflineTileRegionFromDefinitionAction(
    private val getRegionInfo: GetRegionInfo,
    private val addOfflineTileRegionAction: AddOfflineTileRegionAction,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    fun interface GetRegionInfo {
        suspend operator fun invoke(regionDefinitionId: String): Result<RegionInfo>
    }

    data class RegionInfo(val name: String, val boundaries: List<GeoPolygon>)

    fun dispatch(
        regionDefinitionId: String,
        padding: RectPadding,
        captureImage: suspend (rectangle: GeoRect, padding: RectPadding) -> Bitmap,
        name: String? = null,
    ) {
        coroutineScope.launch {
            NavigationState.offline.addOfflineTileRegionState.operation.loading()

            val result = getRegionInfo(regionDefinitionId).logInfoOrWarning("getRegionInfo")
            // On a failed lookup nothing is added, and the add operation is set to fail.
            (result.value as? Result.Failure)?.exception?.let { NavigationState.offline.addOfflineTileRegionState.operation.fail(it) }
            if (result.isSuccess) {
                val regionInfo = result.getOrThrow()
                // One rectangle enclosing all boundary polygons, so the captured image shows the
                // whole region.
                val rect = boundingBoxForAllPolygons(regionInfo.boundaries)
                val image = captureImage(rect, padding)
                addOfflineTileRegionAction.dispatch(regionInfo.boundaries, name ?: (regionInfo.name), image, regionDefinitionId)
            }
        }
    }
}
