/*
 * Adapts the offline tile region repository to RemoveOfflineTileRegionAction's tile-removal
 * dependency.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.offline.RemoveOfflineTileRegionAction

class RemoveTileRegionAdapter(
    private val offlineTileRegionDataRepo: OfflineTileRegionDataRepo
) : RemoveOfflineTileRegionAction.RemoveTileRegion{
    override suspend fun invoke(tileRegionId: String): Result<Unit> {
        // The repository's Result is returned unchanged, so failures reach the action as they are.
        return offlineTileRegionDataRepo.removeTileRegion(tileRegionId)
    }
}
