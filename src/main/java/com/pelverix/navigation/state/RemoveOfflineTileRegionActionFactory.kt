/*
 * Builds a new RemoveOfflineTileRegionAction on each call, wiring it to the offline tile region
 * data and metadata repositories that the shared PmagNavigation holds.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.offline.RemoveOfflineTileRegionAction

/**
 * Factory for [RemoveOfflineTileRegionAction].
 */
internal class RemoveOfflineTileRegionActionFactory(
    private val pmagNavigation: PmagNavigation
) : () -> RemoveOfflineTileRegionAction {

    override fun invoke(): RemoveOfflineTileRegionAction {
        // The trailing lambda writes null metadata for the given tile region id through that same
        // metadata repository.
        return RemoveOfflineTileRegionAction(
            RemoveTileRegionAdapter(pmagNavigation.offlineTileRegionDataRepo),
            DeleteTileRegionImageAdapter(pmagNavigation.offlineTileRegionMetadataRepo),
            { tileRegionId ->
                pmagNavigation.offlineTileRegionMetadataRepo.putMetadata(tileRegionId, null)
            })
    }
}
