/*
 * Deletes one stored tile region image by its id for the delete-all-maps action, delegating
 * directly to the metadata repo's deleteImage.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.offline.OfflineTileRegionMetadataRepo
import com.pelverix.navigation.state.offline.DeleteAllOfflineMapsAction

internal class DeleteAllOfflineMapsDeleteTileRegionImage(private val offlineTileRegionMetadataRepo: OfflineTileRegionMetadataRepo) : DeleteAllOfflineMapsAction.DeleteTileRegionImage {

    override fun invoke(imageId: String) {
        offlineTileRegionMetadataRepo.deleteImage(imageId)
    }
}
