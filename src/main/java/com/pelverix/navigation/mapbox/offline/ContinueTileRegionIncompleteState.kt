/*
 * Maps a tile region state to a copy that has stopped downloading and carries the
 * INCOMPLETE_DOWNLOAD error string, with other fields unchanged.
 */
package com.pelverix.navigation.mapbox.offline

import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo

internal object ContinueTileRegionIncompleteState :
    (OfflineTileRegionDataRepo.TileRegionState) -> OfflineTileRegionDataRepo.TileRegionState {
    override fun invoke(state: OfflineTileRegionDataRepo.TileRegionState) =
        state.copy(
            downloading = false,
            failureReason = "INCOMPLETE_DOWNLOAD",
        )
}
