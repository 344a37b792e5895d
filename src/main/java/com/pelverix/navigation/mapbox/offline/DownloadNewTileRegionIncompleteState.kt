/*
 * Turns a tile region state into a copy that is no longer downloading and is flagged with the
 * INCOMPLETE_DOWNLOAD error, with other fields kept.
 */
package com.pelverix.navigation.mapbox.offline

import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo

internal object DownloadNewTileRegionIncompleteState :
    (OfflineTileRegionDataRepo.TileRegionState) -> OfflineTileRegionDataRepo.TileRegionState {
    override fun invoke(state: OfflineTileRegionDataRepo.TileRegionState) =
        state.copy(
            downloading = false,
            failureReason = "INCOMPLETE_DOWNLOAD",
        )
}
