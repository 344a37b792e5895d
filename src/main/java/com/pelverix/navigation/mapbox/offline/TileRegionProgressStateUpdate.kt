/*
 * Turns one download progress report for a region into a state update that sets the completed size
 * and a 0–100 percentage, logging each report.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.common.TileRegionLoadProgress
import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo

import timber.log.Timber

/**
 * Scales the completed fraction to a percentage.
 */
private const val PERCENT = 100.0f

/**
 * Updates TileRegionState for download progress.
 *
 * @param progress The [TileRegionLoadProgress] response
 * @param regionId The region that is being downloaded
 */
internal class TileRegionProgressStateUpdate(
    private val progress: TileRegionLoadProgress,
    private val regionId: String
) : (OfflineTileRegionDataRepo.TileRegionState) -> OfflineTileRegionDataRepo.TileRegionState {
    override fun invoke(
        state: OfflineTileRegionDataRepo.TileRegionState
    ): OfflineTileRegionDataRepo.TileRegionState {
        // The count is converted to Float before dividing so the fraction is not cut to zero: 50
        // of 200 resources gives 0.25 * 100 = 25.0; a required count of zero gives NaN or infinity
        // under float rules.
        val progressWithUnit =
            ((progress.completedResourceCount.toFloat() / progress.requiredResourceCount) * PERCENT)
        Timber.v("Tile Region Download Progress for $regionId: $progressWithUnit")
        // isFailure and message are left untouched.
        return state.copy(
            downloadedBytes = progress.completedResourceSize,
            downloadProgressPercentage = progressWithUnit,
        )
    }
}
