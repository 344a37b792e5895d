/*
 * Callback that sets the held sheet flag to true through setSheetVisible.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState

class ShowSheetAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setSheetVisible(state, true)
    }
}
