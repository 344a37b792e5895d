/*
 * Copies each emitted boolean onto the fragment's swipeRefreshLayout: true shows the refresh
 * spinner and false hides it.
 */
package com.veldanix.bikeapp.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that toggles the swipe refresh spinning indicator.
 */
internal class SwipeRefreshCollector(private val fragment: GarageFragment) : FlowCollector<Boolean> {
    suspend fun onSpinningChanged(spinning: Boolean) { fragment.swipeRefreshLayout.isRefreshing = spinning }

    override suspend fun emit(value: Boolean) {
        onSpinningChanged(value)
    }
}
