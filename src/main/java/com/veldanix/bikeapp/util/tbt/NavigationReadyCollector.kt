/*
 * Turns each navigation-ready value into a guidance command on the manager: true dispatches start
 * guidance, false dispatches stop guidance.
 */
package com.veldanix.bikeapp.util.tbt

import kotlinx.coroutines.flow.FlowCollector

internal class NavigationReadyCollector(private val manager: BccuTbtPlusManager) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onReadyChanged(value)
    }

    suspend fun onReadyChanged(isReady: Boolean) {
        when (isReady) {
            true -> manager.startGuidance()
            false -> manager.stopGuidance()
        }
    }
}
