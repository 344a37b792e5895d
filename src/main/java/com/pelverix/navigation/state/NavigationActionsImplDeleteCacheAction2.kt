/*
 * Supplies a fresh DeleteCacheAction per call. Its single dependency is the tile-region data
 * repository's cache clearing, taken from the shared PmagNavigation.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.offline.DeleteCacheAction

internal class NavigationActionsImplDeleteCacheAction2(
    private val pmagNavigation: PmagNavigation,
) : () -> DeleteCacheAction {
    override fun invoke(): DeleteCacheAction = with(pmagNavigation) {
        DeleteCacheAction(offlineTileRegionDataRepo::clearCache)
    }
}
