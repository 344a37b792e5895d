/*
 * Adapts sync cancellation to a plain no-argument callback for UI handlers that take one.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.actions.SyncSessionAction

// Cancels the running sync, if a sync action is available.
internal class DismissAction(
    private val syncAction: SyncSessionAction?,
) : () -> Unit {
    override fun invoke() {
        syncAction?.cancelSync()
    }
}
