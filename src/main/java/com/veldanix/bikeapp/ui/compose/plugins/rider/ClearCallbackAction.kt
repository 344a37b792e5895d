/*
 * Callback that clears the held summary; a null summary makes it do nothing.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.actions.RideSummary

class ClearCallbackAction(private val summary: RideSummary?) : () -> Unit {
    override fun invoke() {
        summary?.clear()
    }
}
