/*
 * Builds ChangeDeviceIdAction from a Koin scope. Its device-id changer claims the Bluetooth unit
 * of the new deviceId for the bike through BikeRenameAction (the garage entry and the backend bike).
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BikeRenameAction
import com.veldanix.bikeapp.actions.ChangeDeviceIdAction
import com.veldanix.bikeapp.platform.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceCommandActionsFactory : (Scope, ParametersHolder) -> ChangeDeviceIdAction {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangeDeviceIdAction {
        val deviceIdChanger = object : ChangeDeviceIdAction.BtDeviceIdChanger {
            // BikeRenameAction is looked up from the scope on each call.
            override fun changeDeviceId(bikeId: String, deviceId: String): Result<Unit> = runCatching {
                scope.get<BikeRenameAction>().updateBike(
                    bikeId,
                    BikeRenameAction.BikeRenameRequest(
                    claim =
                        BikeRenameAction.DeviceClaim(garageDeviceId = deviceId)
                    )
                )
            }
        }
        return ChangeDeviceIdAction(
            changeBtDeviceId = deviceIdChanger
            , logger = scope.get<AppLogger>()
        )
    }

}
