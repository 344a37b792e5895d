/*
 * A stateless function object that returns a copy of a tile region's state with its failure flag
 * cleared.
 */
package com.pelverix.navigation.mapbox.offline

import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo

/**
 * Updates TileRegionState after a download failure.
 */
internal object ClearFailureStateUpdate :
    (OfflineTileRegionDataRepo.TileRegionState) -> OfflineTileRegionDataRepo.TileRegionState {
    /**
     * Define how the model is to be changed.
     *
     * @param state is the current value
     * @return a copy of the model with the isFailure field changed to false
     */
    override fun invoke(
        state: OfflineTileRegionDataRepo.TileRegionState
    ): OfflineTileRegionDataRepo.TileRegionState {
        // Every other field, including message, is carried over, so a message set earlier, such as
        // "DISK_FULL", stays in place.
        return state.copy(
            failureReason = null
        )
    }
}
