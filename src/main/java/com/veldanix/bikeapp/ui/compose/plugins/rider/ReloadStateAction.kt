/*
 * Calling it resets the given error state and nothing more.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.state.AppErrorState

internal class ReloadStateAction(
    private val appState: AppErrorState,
) : () -> Unit {
    override fun invoke() {
        appState.reset()
    }
}
