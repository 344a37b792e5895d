/*
 * Callback that clears the held flag, then tells the logger action to stop logging for the given
 * bike.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.ControlCuoLoggerAction
import com.veldanix.bikeapp.actions.CuoLoggingAction

class StopRideAndDismissAction(
    private val action: ControlCuoLoggerAction?,
    private val bike: Bike,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is cleared first, so the sheet still closes when action is null and no dispatch
        // happens.
        setFlagState(state, false)
        action?.dispatch(bike, CuoLoggingAction.STOP)
    }
}
