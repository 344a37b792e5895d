/*
 * Adapts the metadata repository's deleteImage to RemoveOfflineTileRegionAction's image-deletion
 * dependency.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.offline.OfflineTileRegionMetadataRepo
import com.pelverix.navigation.state.offline.RemoveOfflineTileRegionAction

class DeleteTileRegionImageAdapter(
    private val offlineTileRegionMetadataRepo: OfflineTileRegionMetadataRepo
) : RemoveOfflineTileRegionAction.DeleteTileRegionImage{
    override fun invoke(imageUrl: String) {
        // Unlike tile removal, this call returns no Result, so its outcome is not reported back to
        // the action.
        offlineTileRegionMetadataRepo.deleteImage(imageUrl)
    }
}
