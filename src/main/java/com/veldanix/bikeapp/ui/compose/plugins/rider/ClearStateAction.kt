/*
 * No-argument callback that resets the shared error state on each call.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.state.AppErrorState

internal class ClearStateAction(
    private val appState: AppErrorState,
) : () -> Unit {
    override fun invoke() {
        appState.reset()
    }
}
