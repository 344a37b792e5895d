/*
 * Creates an EstimateSizeOfRegionSearchResultAction from three repository functions of
 * PmagNavigation: the region boundary lookup, the tile-region byte-size estimate and the stored
 * tile-region size query.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.offline.EstimateSizeOfRegionSearchResultAction

internal class NavigationActionsImplEstimateSizeOfRegionSearchResultAction2(
    private val pmagNavigation: PmagNavigation,
) : () -> EstimateSizeOfRegionSearchResultAction {
    override fun invoke(): EstimateSizeOfRegionSearchResultAction = with(pmagNavigation) {
        // The arguments are positional, so their order must match the action's constructor.
        EstimateSizeOfRegionSearchResultAction(
            regionDefinitionsRepo::getBoundaries,
            offlineTileRegionDataRepo::estimateTileRegionSizeInBytes,
            offlineTileRegionDataRepo::getTileRegionSize,
        )
    }
}
