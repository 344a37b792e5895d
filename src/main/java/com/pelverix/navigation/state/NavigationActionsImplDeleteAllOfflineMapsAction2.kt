/*
 * Builds a new DeleteAllOfflineMapsAction on each call. It hands the action the tile-region data
 * and metadata repository functions read from the shared PmagNavigation.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.offline.DeleteAllOfflineMapsAction

internal class NavigationActionsImplDeleteAllOfflineMapsAction2(
    private val pmagNavigation: PmagNavigation,
) : () -> DeleteAllOfflineMapsAction {
    override fun invoke() : DeleteAllOfflineMapsAction = with(pmagNavigation) {
        // Each bound reference captures its repository as read during this invoke call.
        DeleteAllOfflineMapsAction(
            DeleteAllOfflineMapsResetTileStorage(offlineTileRegionDataRepo),
            DeleteAllOfflineMapsRemoveTileRegionMetadata(offlineTileRegionMetadataRepo),
            DeleteAllOfflineMapsDeleteTileRegionImage(offlineTileRegionMetadataRepo),
        )
    }
}
