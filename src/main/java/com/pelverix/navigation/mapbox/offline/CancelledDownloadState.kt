/*
 * Maps a tile region state to a copy that is no longer downloading, keeping its error and other
 * fields.
 */
package com.pelverix.navigation.mapbox.offline

import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo

internal object CancelledDownloadState :
    (OfflineTileRegionDataRepo.TileRegionState) -> OfflineTileRegionDataRepo.TileRegionState {
    override fun invoke(state: OfflineTileRegionDataRepo.TileRegionState) =
        state.copy(downloading = false)
}
