/*
 * Builds ConnectBikeAction from a Koin scope. Its connect callback starts a connection through the
 * mobsdk connection service. For CUO devices it also resets that device's auto-disconnect timer
 * through AutoDisconnectionService.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.ConnectBikeAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.AutoDisconnectionService
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.getConnectionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectionActionsFactory : (Scope, ParametersHolder) -> ConnectBikeAction {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConnectBikeAction {
        val connectBike = object : ConnectBikeAction.ConnectBike {
            override fun connect(deviceParams: DeviceParams) {
                // If getConnectionService returns null, connect is skipped without any error, but
                // the CUO auto-disconnect handling below still runs.
                getConnectionService(deviceParams)?.apply {
                    connect()
                }
                if (deviceParams.deviceType == DeviceType.CUO) {
                    scope.get<AutoDisconnectionService>().apply {
                        // Any pending auto-disconnect for this deviceId is cancelled first, then a
                        // new one is scheduled. For example, connecting the same CUO twice leaves
                        // only the schedule made by the second connect.
                        cancelTimer(deviceParams.deviceId, "New connect happened")
                        startDisconnectionTimer(deviceParams)
                    }
                }
            }
        }
        return ConnectBikeAction(
            connectBike = connectBike,
            autoDisconnectionService = scope.get<AutoDisconnectionService>(),
            logger = scope.get<AppLogger>()
        )
    }
}
