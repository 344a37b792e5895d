/*
 * Callback that writes whatever Boolean it receives into the held flag through setFlagState.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState

class SheetVisibilityCallback(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        setFlagState(state, visible)
    }
}
