/*
 * Calls triggerRefresh on the fragment for every true value emitted; false does nothing, and
 * repeated trues refresh repeatedly.
 */
package com.veldanix.bikeapp.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that triggers a refresh when the flag is set.
 */
internal class GarageFlagCollector(private val fragment: GarageFragment) : FlowCollector<Boolean> {
    suspend fun onAutoRefreshChanged(enabled: Boolean) { if (enabled) fragment.triggerRefresh() }

    override suspend fun emit(value: Boolean) {
        onAutoRefreshChanged(value)
    }
}
