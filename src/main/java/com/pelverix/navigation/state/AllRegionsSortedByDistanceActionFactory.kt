/*
 * Builds a GetAllRegionsSortedByDistanceAction by binding three repository methods held by
 * PmagNavigation into the action's nested wrapper types. One method lists offline regions by
 * distance, and the other two report tile region sizes. Bound method references capture the
 * repository instances present when create runs, so an action keeps the repositories it was built
 * with.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.boundaries.GetAllRegionsSortedByDistanceAction

/**
 * Factory for creating a pre-configured [GetAllRegionsSortedByDistanceAction].
 *
 * This factory creates actions for getting all regions sorted by distance.
 *
 * @param pmagNavigation The [PmagNavigation] instance containing the repositories.
 */
class AllRegionsSortedByDistanceActionFactory(
    private val pmagNavigation: PmagNavigation
) {
    /**
     * Creates a new [GetAllRegionsSortedByDistanceAction] configured with the repositories
     * from the [PmagNavigation] instance.
     */
    fun create(): GetAllRegionsSortedByDistanceAction {
        // Connect to region definitions repository for searching offline regions
        val searchRegions = NavigationActionsImplGetAllRegionsSearchRegions(pmagNavigation.regionDefinitionsRepo)

        // Connect to offline tile region data repository for size calculations
        val getTileRegionSizeInBytes = GetAllRegionsSortedByDistanceAction.GetTileRegionSizeInBytes(
            pmagNavigation.offlineTileRegionDataRepo::getTileRegionSize
        )

        // The estimate is a separate dependency from the measured size, so the action receives
        // both an exact source and an estimated source for region size.
        val getTileRegionSizeEstimationInBytes = GetAllRegionsSortedByDistanceAction.GetTileRegionSizeEstimationInBytes(
            pmagNavigation.offlineTileRegionDataRepo::estimateTileRegionSizeInBytes
        )

        // Named arguments keep the two size callbacks, which share one repository and one shape,
        // from being swapped.
        return GetAllRegionsSortedByDistanceAction(
            getTileRegionSizeInBytes = getTileRegionSizeInBytes,
            getTileRegionSizeEstimationInBytes = getTileRegionSizeEstimationInBytes,
            getAll = searchRegions
        )
    }
}
