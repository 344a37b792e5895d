/*
 * Reports, on the bike's settings state, that an action on the bike's CUO could not run because the
 * bike has no device parameters (no connectivity unit bound yet). SetAutoLoggingAction runs it.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.errors.AppErrors

class MissingDeviceParamsAction(action: Any, bike: Bike) {
    init {
        bike.settings().appState().reportError(AppErrors.ErrorCodes.missingDeviceInformation())
    }
}
