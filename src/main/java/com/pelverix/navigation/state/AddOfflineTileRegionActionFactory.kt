/*
 * Builds a new AddOfflineTileRegionAction each time it is invoked and wires it to the shared
 * PmagNavigation. Tile data passes through an OfflineTileRegionDataRepoAdapter, and images go to
 * the metadata repo's storeImage.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.core.offline.OfflineTileRegionMetadataRepo
import com.pelverix.navigation.state.offline.AddOfflineTileRegionAction

internal class AddOfflineTileRegionActionFactory(private val pmagNavigation: PmagNavigation) : () -> AddOfflineTileRegionAction  {

    override fun invoke(): AddOfflineTileRegionAction {
        return AddOfflineTileRegionAction(
            AddTileRegionAdapter(pmagNavigation.offlineTileRegionDataRepo),
            pmagNavigation.offlineTileRegionMetadataRepo::storeImage,
            AddOfflineTileRegionAction.AddTileRegionMetadata { tileRegionId, name, imageUri, polygons, description ->
                pmagNavigation.offlineTileRegionMetadataRepo.putMetadata(
                    tileRegionId,
                    OfflineTileRegionMetadataRepo.TileRegionMetadata(
                        name,
                        imageUri,
                        polygons,
                        description,
                        false
                    )
                )
            }
        )
    }
}
