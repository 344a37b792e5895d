package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.ErrorInfo

/**
 * Provides the current error information from settings.
 */
internal object TripDataProvider : () -> ErrorInfo? {
    /**
     * Fetches the settings' current ErrorInfo, which may be null, from the app graph again on
     * every call.
     */
    override fun invoke(): ErrorInfo? = AppComponent.graph.settings().currentErrorInfo()
}
