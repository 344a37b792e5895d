/*
 * Loads one garage entry's engine maps into the shared BikeScreenState entries, then publishes the
 * last uploaded map. loadEngineMaps returns at once, and the work runs in a coroutine on the
 * injected scope. That coroutine fetches the maps and merges them into the entries by id. Only
 * after that does it fetch the last-uploaded record and pass it on.
 */
package com.veldanix.bikeapp.actions.engine

import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.model.realm.EngineMap
import com.veldanix.bikeapp.model.realm.EngineMapLastUploaded
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.state.BikeScreenState
import com.veldanix.bikeapp.state.EngineMapState
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.state.LastUploadedMap
import com.veldanix.bikeapp.util.syncItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * setLastUploadedMapAction and logger may be null; their calls are then skipped, and the entries
 * are still filled.
 */
class LoadEngineMapsAction(
    private val getAllEngineMaps: GetAllEngineMaps,
    private val setLastUploadedMapAction: EngineStateStore? = null,
    private val getLastUploadedMap: GetLastUploadedMap,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    companion object {
        private const val LOG_TAG: String = "[LoadEngineMapsAction]"
    }

    fun interface GetAllEngineMaps {
        suspend fun getEngineMaps(garageEntryId: String): List<EngineMap>
    }

    fun interface GetLastUploadedMap {
        suspend fun getLastUploaded(garageEntryId: String): EngineMapLastUploaded?
    }

    fun loadEngineMaps(garageEntryId: String?) {
        logger?.info("$LOG_TAG dispatch")

        coroutineScope.launch {
            val appState = BikeScreenState.getInstance()
            // Loading starts before the null check, so a missing id also passes through the
            // loading state before the error is reported.
            appState.items.loadState.startLoading()

            if (garageEntryId == null) {
                appState.items.loadState.reportError(AppErrors.ErrorCodes.missingGarageEntryId())
                logger?.info("$LOG_TAG couldn't load engineMaps because garageEntryId was null")
                // Returns without fetching or touching the entries, so reportSuccess at the end is
                // not reached on this path.
                return@launch
            }

            val engineMaps = getAllEngineMaps.getEngineMaps(garageEntryId)
            val entries = appState.items.items

            // Maps are paired with entries by comparing EngineMap._id with the item id. The
            // updater writes only when state.value is non-null, and the constructor's fresh
            // EngineMapState gives a new entry an item to fill.
            entries.syncItems(
                sourceList = engineMaps,
                equals = { engineMap, state ->
                    engineMap._id == state.value?.id
                },
                newTargetItem = { EntryState(EngineMapState()) },
                updateTargetItem = { engineMap, state ->
                    state.value?.apply {
                        id = engineMap._id
                        // The this. prefix targets the state's property, while the right side is
                        // the function parameter, smart-cast to non-null by the check above.
                        garageId = garageEntryId
                        name = engineMap.name
                        mappingMode = engineMap.mappingMode
                        engineStyle = engineMap.engineStyle
                        trackType = engineMap.trackType
                        trackCondition = engineMap.trackCondition
                        engineBrakePos = engineMap.engineBrakePos
                        throttleResponsePos = engineMap.throttleResponsePos
                        tractionControlPos = engineMap.tractionControlPos
                        launchControlPos = engineMap.launchControlPos
                        quickShiftPos = engineMap.quickShiftPos
                        quickShiftGear2Pos = engineMap.quickShiftGear2Pos
                        quickShiftGear3Pos = engineMap.quickShiftGear3Pos
                        quickShiftGear4Pos = engineMap.quickShiftGear4Pos
                        quickShiftGear5Pos = engineMap.quickShiftGear5Pos
                        notes = engineMap.notes
                        modifiedTs = engineMap.modifiedTs
                        uploadedTs = engineMap.uploadedTs
                        deviceId = engineMap.deviceId
                    }
                }
            )

            // update last uploaded map
            val lastUploaded = getLastUploadedMap.getLastUploaded(garageEntryId)
            // Runs after the entries are synced; with no stored record, mapId is null and the hash
            // falls back to empty.
            setLastUploadedMapAction?.store(
                LastUploadedMap(
                    mapId = lastUploaded?.mapId,
                    mapHash = lastUploaded?.mapHash ?: ""
                )
            )
            appState.items.loadState.reportSuccess()
        }

        // Logged right after launch, so it usually appears before the coroutine's work has
        // finished.
        logger?.info("$LOG_TAG dispatch finished")
    }
}
