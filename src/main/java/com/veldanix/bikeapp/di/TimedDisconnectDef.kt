/*
 * Supplies DisconnectAllCUOsAction with a blocking disconnector and the scope's logger. The
 * connection service is looked up afresh on each disconnect call rather than when the definition
 * runs.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.DisconnectAllCUOsAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getConnectionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [DisconnectAllCUOsAction]; the disconnector
 * stops the connection service of the given device, if there is one.
 */
val TimedDisconnectDef: Scope.(ParametersHolder) -> DisconnectAllCUOsAction = {
    DisconnectAllCUOsAction(
        disconnect = object : DisconnectAllCUOsAction.DeviceDisconnector {
            // Blocking call. When no service is found, it returns without doing anything or
            // throwing.
            override fun disconnect(params: DeviceParams) {
                getConnectionService(params)?.disconnectService()
            }
        },
        logger = get<AppLogger>(),
    )
}
