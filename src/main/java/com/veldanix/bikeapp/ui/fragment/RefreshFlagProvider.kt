package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.AppComponent

/**
 * Provides the current refresh flag from settings.
 */
internal object RefreshFlagProvider : () -> Boolean {
    /**
     * Reads the refresh flag from the app graph's settings on every call, so nothing is cached
     * here.
     */
    override fun invoke(): Boolean = AppComponent.graph.settings().isRefreshEnabled()
}
