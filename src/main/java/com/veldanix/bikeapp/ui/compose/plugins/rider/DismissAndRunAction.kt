/*
 * Callback that clears the held flag first and only then runs the wrapped action.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState

class DismissAndRunAction(private val action: () -> Unit, private val state: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        setFlagState(state, false)
        action()
    }
}
