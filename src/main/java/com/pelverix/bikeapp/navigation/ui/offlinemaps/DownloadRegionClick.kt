/*
 * Click handler that hands a region search result to onDownloadRegion, passing the result's
 * regionId and name along with the coroutine scope, the boundary-drawing and offline-tile actions,
 * and the map provider it was built with. It holds no state of its own, so what the download does,
 * and in which order, is decided by onDownloadRegion.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import com.pelverix.navigation.core.map.MapProvider
import kotlinx.coroutines.CoroutineScope

/**
 * RegionDownloadIcon builds one on each composition, so it always carries the item and
 * collaborators of that row.
 */
internal class DownloadRegionClick(
    private val item: com.pelverix.navigation.core.boundaries.RegionSearchResult,
    private val coroutineScope: CoroutineScope,
    private val drawBoundariesForRegionDefinitionAction: com.pelverix.navigation.state.boundaries.DrawBoundariesForRegionDefinitionAction,
    private val addOfflineTileRegionFromDefinitionAction: com.pelverix.navigation.state.offline.AddOfflineTileRegionFromDefinitionAction,
    private val mapProvider: MapProvider,
) : () -> Unit {
    override fun invoke() {
        onDownloadRegion(
            selectedRegionId = item.regionId,
            name = item.name,
            coroutineScope = coroutineScope,
            drawBoundariesForRegionDefinitionAction = drawBoundariesForRegionDefinitionAction,
            addOfflineTileRegionFromDefinitionAction = addOfflineTileRegionFromDefinitionAction,
            mapProvider = mapProvider,
        )
    }
}
