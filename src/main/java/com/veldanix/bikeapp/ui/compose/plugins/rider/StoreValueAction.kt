/*
 * Writes a fixed string into a shared Compose state each time it is invoked.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState

class StoreValueAction(
    private val value: String,
    private val state: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        state.value = value
    }
}
