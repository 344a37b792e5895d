/*
 * Turns a tile region's state into a copy that records a full-disk download stop, for use wherever
 * a state-update function is applied.
 */
package com.pelverix.navigation.mapbox.offline

import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo

/**
 * Updates TileRegionState for a download failure caused by a full disk.
 */
internal object DiskFullStateUpdate :
    (OfflineTileRegionDataRepo.TileRegionState) -> OfflineTileRegionDataRepo.TileRegionState {

    override fun invoke(
        state: OfflineTileRegionDataRepo.TileRegionState
    ): OfflineTileRegionDataRepo.TileRegionState {
        // Only isFailure and message change, so isFailure ends up false and message reads
        // "DISK_FULL"; progress and size fields stay as they were.
        return state.copy(
            downloading = false,
            failureReason = "DISK_FULL"
        )
    }
}
