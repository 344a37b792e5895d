package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.engine.EngineStateStore
import com.veldanix.bikeapp.platform.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [EngineStateStore].
 */
val PlatformEngineDef: Scope.(ParametersHolder) -> EngineStateStore = {
    EngineStateStore(logger = get<AppLogger>())
}
