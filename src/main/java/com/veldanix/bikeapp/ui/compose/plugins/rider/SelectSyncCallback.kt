/*
 * Handles a picked sync item by setting flagC, storing the item as the selection, and then showing
 * the delete dialog through deleteDialogVisible. The item is stored before the dialog opens, so a
 * confirm handler reading that selection finds it set.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.SyncStateHolder

class SelectSyncCallback(
    private val flagC: MutableState<Boolean>,
    private val selected: MutableState<SyncStateHolder?>,
    private val deleteDialogVisible: MutableState<Boolean>
) : (SyncStateHolder) -> Unit {
    fun onSyncSelected(it: SyncStateHolder) {
        setItemSelected(flagC, true)
        setSelectedItem(selected, it)
        setDeleteDialogVisible(deleteDialogVisible, true)
    }

    /**
     * This only delegates, so the instance can be passed wherever a (SyncStateHolder) -> Unit is
     * expected.
     */
    override fun invoke(p1: SyncStateHolder) {
        onSyncSelected(p1)
    }
}
