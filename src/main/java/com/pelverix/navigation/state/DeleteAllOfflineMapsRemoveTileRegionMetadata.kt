/*
 * Clears all tile region metadata for the delete-all-maps action by calling reset on the metadata
 * repo; it takes no arguments and returns nothing.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.offline.OfflineTileRegionMetadataRepo
import com.pelverix.navigation.state.offline.DeleteAllOfflineMapsAction

internal class DeleteAllOfflineMapsRemoveTileRegionMetadata(private val offlineTileRegionMetadataRepo: OfflineTileRegionMetadataRepo) : DeleteAllOfflineMapsAction.RemoveTileRegionMetadata {

    override fun invoke() {
        offlineTileRegionMetadataRepo.reset()
    }
}
