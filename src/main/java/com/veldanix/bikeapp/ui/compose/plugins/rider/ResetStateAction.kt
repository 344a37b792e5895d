/*
 * Each call clears the app error state and holds nothing else.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.state.AppErrorState

internal class ResetStateAction(
    private val appState: AppErrorState,
) : () -> Unit {
    override fun invoke() {
        appState.reset()
    }
}
