/*
 * Combines two steps into one no-argument callback that any click handler can take.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.state.AppErrorState

// Resets the error state, then starts a sync for the bike.
internal class ClearAndRideAction(
    private val appState: AppErrorState,
    private val syncAction: SyncSessionAction?,
    private val bike: Bike,
) : () -> Unit {
    override fun invoke() {
        // The reset runs first and always, so the error clears even when syncAction is null and no
        // sync starts.
        appState.reset()
        syncAction?.startSync(
            bike = bike,
        )
    }
}
