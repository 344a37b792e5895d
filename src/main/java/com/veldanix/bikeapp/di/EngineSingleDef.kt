package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.actions.engine.DeleteEngineMapAction
import com.veldanix.bikeapp.platform.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [DeleteEngineMapAction].
 */
val EngineSingleDef: Scope.(ParametersHolder) -> DeleteEngineMapAction = {
    DeleteEngineMapAction(
        engineStateListener = EngineStateListenerImpl(this),
        garageSync = get<GarageSyncAction>(),
        logger = get<AppLogger>(),
    )
}
