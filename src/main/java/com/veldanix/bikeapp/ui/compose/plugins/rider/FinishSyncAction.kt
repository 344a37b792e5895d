/*
 * Callback that dispatches the deleter with item m and its litproSyncId; a null deleter makes it
 * do nothing.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.actions.DeleteRcSessionAction

class FinishSyncAction(
    private val deleter: DeleteRcSessionAction?,
    private val m: SyncStateHolder
) : () -> Unit {
    override fun invoke() {
        deleter?.dispatch(m, m.litproSyncId)
    }
}
