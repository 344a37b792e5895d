/*
 * Saves one engine map and rebuilds the shared BikeScreenState entries from storage. In one
 * coroutine, saveEngineMap completes the passed state and removes a matching map already on
 * screen. It then stores the map, records the save time, reloads and replaces the entry list,
 * reselects the saved map and optionally triggers a sync.
 */
package com.veldanix.bikeapp.actions.engine

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.model.realm.EngineMap
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.RealmFieldNames
import com.veldanix.bikeapp.state.BikeScreenState
import com.veldanix.bikeapp.state.EngineMapState
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.util.findMatchingEngineMapState
import com.veldanix.bikeapp.util.toEngineMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

class SaveEngineMapAction(
    private val garageSyncAction: GarageSyncAction? = null,
    private val deleteEngineMapAction: DeleteEngineMapAction? = null,
    private val storeEngineMap: StoreEngineMap,
    private val getAllEngineMaps: GetGarageEngineMaps,
    private val updateTimeStamp: (garageEntryId: String, timeStamp: Date) -> Unit,
    private val logger: AppLogger? = null,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    companion object {
        const val TAG = "[SaveEngineMapAction]"
    }

    fun interface GetGarageEngineMaps {
        fun invoke(garageEntryId: String): List<EngineMapState>
    }

    fun interface StoreEngineMap {
        fun store(engineMap: EngineMap)
    }

    /**
     * assigns garageEntryId to engineMap if engineMap.garageId is empty.
     *
     * if engineMap.id is empty -> a new id is allocated
     * if a matching engineMap already exists -> it is deleted and replaced by engineMap
     *
     */
    fun saveEngineMap(garageEntryId: String, engineMap: EngineMapState, skipSync: Boolean = false) {
        // The caller's EngineMapState is mutated in place: its garageId, id and modifiedTs
        // change on that object.
        coroutineScope.launch {

            logger?.info("$TAG dispatch")

            if (engineMap.garageId.isEmpty()) {
                engineMap.garageId = garageEntryId
            }

            if (engineMap.id.isEmpty()) {
                val newId = RealmFieldNames.createUserScopedId(AppContainer.component().getUserId()!!)
                logger?.debug("$TAG engineMap(${engineMap.name}) had no id -> allocate new id: $newId")
                engineMap.id = newId
            }

            // Both branches build the same list of non-null items from the current entries; the
            // logger only adds a log line.
            val engineMaps = logger?.let { debugEngineMaps ->
                debugEngineMaps.info("$TAG check if map (${engineMap.name}) with id: ${engineMap.id} already exists")
                BikeScreenState.getInstance().items.items.mapNotNull { state -> state.value }
            } ?: BikeScreenState.getInstance().items.items.mapNotNull { state -> state.value }

            val existingEngineMap = findMatchingEngineMapState(engineMaps = engineMaps, currentMap = engineMap)
            // The match is looked up among the entries currently shown, not in storage. With no
            // deleteEngineMapAction nothing is deleted, but the store still goes ahead.
            existingEngineMap?.let { deleteEngineMapAction?.deleteEngineMap(it) }

            // update modifiedTs
            engineMap.modifiedTs = Date()
            // modifiedTs is set before conversion, so the stored EngineMap carries the save time.
            val engineMapToSave = engineMap.toEngineMap()
            storeEngineMap.store(engineMapToSave)

            // update timestamp
            updateTimeStamp(engineMap.garageId, Date())

            // refresh engineMaps from repo
            val newEngineMaps = getAllEngineMaps.invoke(engineMap.garageId)

            // The list was reloaded by engineMap.garageId, which differs from the argument
            // when the map already had one.
            val EngineMapsItems = BikeScreenState.getInstance().items.items
            EngineMapsItems.clear()
            // Entries get fresh EntryState wrappers, so any EntryState held from before is no
            // longer in the list.
            EngineMapsItems.addAll(newEngineMaps.map { EntryState(it) })

            // update selected EngineMap since it might have changed
            val updatedEngineMapState = BikeScreenState.getInstance().items.items.firstOrNull { it.value?.id == engineMap.id }?.value
            // Becomes null if the reloaded list has no map with the saved id.
            BikeScreenState.getInstance().engineMapViewState.selectedEngineMap = updatedEngineMapState

            // trigger sync unless explicitly skipped
            if (!skipSync) {
                // Skipped when skipSync is true or no GarageSyncAction was given.
                garageSyncAction?.launchSync()
            }

            logger?.info("$TAG dispatch finished")
        }
    }
}
