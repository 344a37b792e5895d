/*
 * Adapts OfflineTileRegionDataRepo to the tile-size lookup that
 * GetAllRegionsSortedByDistanceAction needs, delegating directly to getTileRegionSize.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo
import com.pelverix.navigation.state.boundaries.GetAllRegionsSortedByDistanceAction

internal class NavigationActionsImplGetAllRegionsTileRegionSize(
    private val repo: OfflineTileRegionDataRepo,
) : GetAllRegionsSortedByDistanceAction.GetTileRegionSizeInBytes {
    /**
     * A null size from the repository is returned to the caller unchanged.
     */
    override fun invoke(regionId: String): Long? =
        repo.getTileRegionSize(regionId)
}
