/*
 * Callback that clears the held flag, then tells the logger action to start logging for the given
 * bike.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.ControlCuoLoggerAction
import com.veldanix.bikeapp.actions.CuoLoggingAction

class StartRideAction(
    private val action: ControlCuoLoggerAction?,
    private val bike: Bike,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Clearing comes first, so the sheet closes even when action is null and nothing is
        // dispatched.
        setFlagState(state, false)
        action?.dispatch(bike, CuoLoggingAction.START)
    }
}
