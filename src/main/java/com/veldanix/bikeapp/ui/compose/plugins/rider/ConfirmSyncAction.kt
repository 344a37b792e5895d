/*
 * Confirm handler for a delete dialog: it hides the dialog through deleteDialogVisible and reads the
 * current selection. If an item is selected, it dispatches the deleter with that item and its
 * litproSyncId and then records the choice through trackSelection.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.actions.DeleteRcSessionAction
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger

class ConfirmSyncAction(
    private val deleteDialogVisible: MutableState<Boolean>,
    private val selected: MutableState<SyncStateHolder?>,
    private val deleter: DeleteRcSessionAction?,
    private val bike: Bike,
    private val logger: FirebaseEventLogger,
    private val swiped: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setDeleteDialogVisible(deleteDialogVisible, false)
        val sync = getSelectedItem(selected)
        // trackSelection still runs when deleter is null, because only the dispatch is skipped.
        if (sync != null) {
            deleter?.dispatch(sync, sync.litproSyncId)
            trackSelection(bike, logger, swiped, sync)
        }
        // This runs on both branches, so the selection is null after every confirm.
        setSelectedItem(selected, null)
    }
}
