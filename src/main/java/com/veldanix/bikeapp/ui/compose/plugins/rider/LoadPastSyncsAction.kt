/*
 * Reloads the past syncs list from scratch, as a no-argument callback: existing entries are
 * dropped before the stored files are handed to the list action.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.ListSyncActions
import com.veldanix.bikeapp.state.EntryState

// Clears the entry state and syncs the stored files, if there are any.
internal class LoadPastSyncsAction(
    private val state: EntryState<Triple<Double, Int, Int>>,
    private val listAction: ListSyncActions?,
    private val bike: Bike,
) : () -> Unit {
    override fun invoke() {
        // Clearing comes first, so the list stays empty when bclFiles returns null or listAction
        // is null.
        state.clear()
        val contentUri = AppContainer.getInstance().bclFiles()
        contentUri?.let {
            listAction?.syncBclFiles(
                bike = bike,
                contentUri = it,
                initial = true,
            )
        }
    }
}
