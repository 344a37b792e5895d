/*
 * Builds ChangeDeviceIdAction from a Koin scope. Its device-id changer sends a pairing device
 * request for the bike, carrying the new deviceId in the general DeviceConfig.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.ChangeDeviceIdAction
import com.veldanix.bikeapp.actions.PairingActions
import com.veldanix.bikeapp.platform.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceCommandActionsFactory : (Scope, ParametersHolder) -> ChangeDeviceIdAction {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangeDeviceIdAction {
        val deviceIdChanger = object : ChangeDeviceIdAction.BtDeviceIdChanger {
            // This returns whatever sendDeviceRequest returns, typed as Any. PairingActions is
            // looked up from the scope on each call.
            override fun changeDeviceId(bikeId: String, deviceId: String): Any {
                return scope.get<PairingActions>().sendDeviceRequest(
                    bikeId,
                    PairingActions.DeviceRequest(
                    general =
                        PairingActions.DeviceConfig(deviceId = deviceId)
                    )
                )
            }
        }
        return ChangeDeviceIdAction(
            btDeviceIdChanger = deviceIdChanger
            , logger = scope.get<AppLogger>()
        )
    }

}
