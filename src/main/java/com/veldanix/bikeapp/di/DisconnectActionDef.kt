/*
 * Builds the disconnect action from an anonymous disconnector and the scope's logger. The
 * connection service is looked up on each disconnect call, not when the definition runs, so
 * nothing about the service is held here.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.DisconnectBikeAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getConnectionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [DisconnectBikeAction]; the disconnector
 * stops the connection service of the given device, if there is one.
 */
val DisconnectActionDef: Scope.(ParametersHolder) -> DisconnectBikeAction = {
    DisconnectBikeAction(
        disconnectBike = object : DisconnectBikeAction.DeviceDisconnector {
            // Runs synchronously. When no service is found, the ?. call skips the stop and returns
            // without an error.
            override fun disconnect(params: DeviceParams) {
                getConnectionService(params)?.disconnectService()
            }
        },
        logger = get<AppLogger>(),
    )
}
