/*
 * Callback that clears the held flag, then dispatches the held action; when action is null, only
 * the dispatch is skipped.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.actions.DeleteLocalRcSessionsAction

class ResetCallbackAction(private val action: DeleteLocalRcSessionsAction?, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setFlagState(state, false)
        action?.dispatch()
    }
}
