/*
 * Callback that clears the held flag, then runs the wrapped action, in that fixed order.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState

class DismissAndRunOtherAction(
    private val action: () -> Unit,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFlagState(state, false)
        action()
    }
}
