/*
 * Wires a GetNearbyRegionsAction the same way: region search comes from the region definitions
 * repository's nearby-boundaries lookup, and both size callbacks come from the offline tile region
 * repository. Bound references capture the repositories current when create runs, and each call
 * yields a new action.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.boundaries.GetNearbyRegionsAction

/**
 * Factory for creating pre-configured [GetNearbyRegionsAction] instances.
 *
 * This factory simplifies the creation of [GetNearbyRegionsAction] by automatically
 * wiring up the required dependencies from the [PmagNavigation] instance.
 *
 * @param pmagNavigation The [PmagNavigation] instance
 */
class NearbyRegionsActionFactory(
    private val pmagNavigation: PmagNavigation
) {
    /**
     * Creates a new [GetNearbyRegionsAction] instance with all dependencies configured.
     */
    fun create(): GetNearbyRegionsAction {
        // Unlike the distance-sorted factory, this one searches with getNearbyBoundaries rather
        // than a full sorted list of offline regions.
        return GetNearbyRegionsAction(
            getTileRegionSizeInBytes = GetNearbyRegionsAction.GetTileRegionSizeInBytes(
                pmagNavigation.offlineTileRegionDataRepo::getTileRegionSize
            ),

            getTileRegionSizeEstimationInBytes = GetNearbyRegionsAction.GetTileRegionSizeEstimationInBytes(
                pmagNavigation.offlineTileRegionDataRepo::estimateTileRegionSizeInBytes
            ),

            getNearby = GetNearbyRegionsAction.SearchRegions(
                pmagNavigation.regionDefinitionsRepo::getNearbyBoundaries
            )
        )
    }
}
