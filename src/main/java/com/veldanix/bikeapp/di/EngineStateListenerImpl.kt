/*
 * Implements DeleteEngineMapAction's listener: saveBikeState deletes the engine map whose id
 * equals state.id, resolving EngineMapRepository on each call.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.engine.DeleteEngineMapAction
import com.veldanix.bikeapp.repo.realm.EngineMapRepository
import com.veldanix.bikeapp.state.EngineMapState
import org.koin.core.scope.Scope

internal class EngineStateListenerImpl(val scope: Scope) : DeleteEngineMapAction.EngineStateListener {
    override suspend fun saveBikeState(state: EngineMapState) {
        scope.get<EngineMapRepository>().deleteEngineMapById(state.id)
    }
}
