/*
 * Koin factory that builds a BleScanAction from the singleton start, stop and stub callback
 * objects and a logger resolved from the scope.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BleScanAction
import com.veldanix.bikeapp.platform.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BleScanActionFactory: (Scope, ParametersHolder) -> BleScanAction = { s, _ ->
    BleScanAction(
        startCallback = BleScanStarter,
        stopCallback = BleScanStopper,
        callback = BleScanCallbackStub,
        logger = s.get<AppLogger>()
    )
}
