/*
 * Builds SuspensionSensorAction for Koin; its listener sends the sensor setting to a connected
 * bike and always records it in the garage repository.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.SetSuspensionSensorAction as SuspensionSensorAction
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.mob.services.isConnected
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getBaseService
import com.veldanix.mobsdk.getConnectionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SuspensionSensorDefinition {
    val instance: (Scope, ParametersHolder) -> SuspensionSensorAction = { scope, _ ->
        SuspensionSensorAction(
            suspensionSensorSetter = object : SuspensionSensorAction.SuspensionSensorSetter {
                override suspend fun setSuspensionSensorEnabled(
                    bikeId: String,
                    deviceParams: DeviceParams,
                    enabled: Boolean
                ) {
                    // A null connection service or base service skips the device call.
                    if (deviceParams.getConnectionService()?.isConnected() == true) {
                        deviceParams.getBaseService()?.setSuspensionSensorEnabled(enabled)
                    }
                    // The stored entry is updated whether or not the bike is connected, so the
                    // setting is kept even while the bike is offline.
                    scope.get<GarageEntriesRepository>().setSuspensionSensorActivated(bikeId, enabled)
                }
            },
            logger = scope.get()
        )
    }
}
