/*
 * Maps a tile region state to a copy marked as downloading, with any earlier error cleared and
 * every other field unchanged.
 */
package com.pelverix.navigation.mapbox.offline

import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo

internal object ContinueTileRegionDownloadState :
    (OfflineTileRegionDataRepo.TileRegionState) -> OfflineTileRegionDataRepo.TileRegionState {
    override fun invoke(state: OfflineTileRegionDataRepo.TileRegionState) =
        state.copy(
            downloading = true,
            failureReason = null,
        )
}
