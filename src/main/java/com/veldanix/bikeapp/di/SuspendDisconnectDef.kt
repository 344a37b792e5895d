/*
 * Builds DisconnectConnectingBikeAction from a suspending disconnector and the scope's logger. The
 * service is looked up on each call, not when the definition runs.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.DisconnectConnectingBikeAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getConnectionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [DisconnectConnectingBikeAction]; the
 * suspending disconnector stops the connection service of the given
 * device, if there is one.
 */
val SuspendDisconnectDef: Scope.(ParametersHolder) -> DisconnectConnectingBikeAction = {
    DisconnectConnectingBikeAction(
        disconnector = object : DisconnectConnectingBikeAction.ConnectingBikeDisconnector {
            // Declared suspend to match the interface, but the body has no suspension point, so it
            // finishes without yielding. When no service is found, nothing is called.
            override suspend fun disconnect(params: DeviceParams) {
                getConnectionService(params)?.disconnectService()
            }
        },
        logger = get<AppLogger>(),
    )
}
