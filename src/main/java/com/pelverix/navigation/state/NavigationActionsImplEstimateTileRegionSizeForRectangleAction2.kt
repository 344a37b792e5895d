/*
 * Produces an EstimateTileRegionSizeForRectangleAction whose only dependency is the tile-region
 * data repository's byte-size estimate. That function is resolved from PmagNavigation on every
 * invoke call.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.offline.EstimateTileRegionSizeForRectangleAction

internal class NavigationActionsImplEstimateTileRegionSizeForRectangleAction2(
    private val pmagNavigation: PmagNavigation,
) : () -> EstimateTileRegionSizeForRectangleAction {
    override fun invoke(): EstimateTileRegionSizeForRectangleAction = with(pmagNavigation) {
        EstimateTileRegionSizeForRectangleAction(offlineTileRegionDataRepo::estimateTileRegionSizeInBytes)
    }
}
