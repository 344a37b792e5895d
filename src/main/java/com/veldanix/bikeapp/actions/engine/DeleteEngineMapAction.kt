/*
 * Deletes one engine map: it leaves the screen's list, its listener removes it from storage, and
 * a garage sync is started.
 */
package com.veldanix.bikeapp.actions.engine

import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.state.BikeScreenState
import com.veldanix.bikeapp.state.EngineMapState

class DeleteEngineMapAction(
    private val engineStateListener: EngineStateListener,
    private val garageSync: GarageSyncAction? = null,
    private val logger: AppLogger? = null,
) {
    fun interface EngineStateListener {
        suspend fun saveBikeState(state: EngineMapState)
    }

    suspend fun deleteEngineMap(engineMap: EngineMapState) {
        logger?.info("[DeleteEngineMapAction] delete ${engineMap.id}")
        BikeScreenState.getInstance().items.items.removeAll { it.value?.id == engineMap.id }
        engineStateListener.saveBikeState(engineMap)
        garageSync?.launchSync()
    }
}
