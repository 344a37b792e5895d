/*
 * Callback that hides a dialog by passing false to setFilesMissingDialogVisible for the held flag.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState

class HideFlagAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setFilesMissingDialogVisible(state, false)
    }
}
