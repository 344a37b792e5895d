/*
 * Callback that dispatches the deleter with the sync and its litproSyncId; a null deleter makes it
 * do nothing.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.actions.DeleteRcSessionAction

class FinishSyncAction(
    private val deleter: DeleteRcSessionAction?,
    private val sync: SyncStateHolder
) : () -> Unit {
    override fun invoke() {
        deleter?.dispatch(sync, sync.litproSyncId)
    }
}
