/*
 * Cancel handler for the delete dialog: it hides the dialog through deleteDialogVisible and clears
 * the selected item without dispatching anything.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.SyncStateHolder

class CancelSyncAction(
    private val deleteDialogVisible: MutableState<Boolean>,
    private val selected: MutableState<SyncStateHolder?>
) : () -> Unit {
    override fun invoke() {
        setDeleteDialogVisible(deleteDialogVisible, false)
        setSelectedItem(selected, null)
    }
}
