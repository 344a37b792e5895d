/*
 * Builds a state update from a finished tile region that marks the download complete at 100
 * percent and asks for a success message.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.common.TileRegion
import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo

private const val PERCENT = 100.0f

/**
 * Updates TileRegionState for successful download.
 *
 * @param tileRegion The result of a successful tile region download
 */
internal class TileRegionSuccessStateUpdate(
    private val tileRegion: TileRegion
) : (OfflineTileRegionDataRepo.TileRegionState) -> OfflineTileRegionDataRepo.TileRegionState {
    override fun invoke(
        state: OfflineTileRegionDataRepo.TileRegionState
    ): OfflineTileRegionDataRepo.TileRegionState {
        // The size comes from the finished region rather than the last progress report, so the
        // stored size matches the completed download.
        val completedResourceSize = tileRegion.completedResourceSize
        // Clearing message removes any earlier text such as "DISK_FULL".
        return state.copy(
            downloading = false,
            downloadProgressPercentage = PERCENT,
            downloaded = true,
            downloadedBytes = completedResourceSize,
            failureReason = null
        )
    }
}
