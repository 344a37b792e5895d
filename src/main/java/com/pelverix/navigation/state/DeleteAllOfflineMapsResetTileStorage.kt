/*
 * Resets offline tile storage for the delete-all-maps action by delegating to the data repo and
 * returning its Boolean result unchanged.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo
import com.pelverix.navigation.state.offline.DeleteAllOfflineMapsAction

internal class DeleteAllOfflineMapsResetTileStorage(private val offlineTileRegionDataRepo: OfflineTileRegionDataRepo) : DeleteAllOfflineMapsAction.ResetTileStorage {

    override fun invoke(): Boolean {
        return offlineTileRegionDataRepo.resetTileStorage()
    }
}
