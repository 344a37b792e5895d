package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.AppComponent

/**
 * Provides the current settings flag for auto-refresh.
 */
internal object AutoRefreshFlagProvider : () -> Boolean {
    /**
     * Reads the auto-refresh flag from the app graph's settings again each time it is invoked.
     */
    override fun invoke(): Boolean = AppComponent.graph.settings().isAutoRefreshEnabled()
}
