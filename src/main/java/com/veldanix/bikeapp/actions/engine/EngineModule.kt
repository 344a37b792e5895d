/*
 * Koin definitions of the engine map actions: the di/ definitions that build them, and the save
 * action, which stores a map in the rider's Realm, stamps its garage entry and reads the garage's
 * maps back.
 */
package com.veldanix.bikeapp.actions.engine

import com.veldanix.bikeapp.di.EngineActionsFactory
import com.veldanix.bikeapp.di.EngineMapActionsFactory
import com.veldanix.bikeapp.di.EngineSetupFactory
import com.veldanix.bikeapp.di.EngineSingleDef
import com.veldanix.bikeapp.di.PlatformEngineDef
import com.veldanix.bikeapp.repo.realm.EngineMapRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.util.toEngineMapState
import org.koin.dsl.module

val engineModule = module {
    single(definition = PlatformEngineDef)
    single(definition = EngineSingleDef)
    factory { params -> EngineSetupFactory(this, params) }
    factory { params -> EngineMapActionsFactory(this, params) }
    factory { params -> EngineActionsFactory(this, params) }
    factory {
        val maps = get<EngineMapRepository>()
        val entries = get<GarageEntryRepository>()
        SaveEngineMapAction(
            garageSyncAction = getOrNull(),
            deleteEngineMapAction = get(),
            storeEngineMap = { maps.saveEngineMap(it) },
            getAllEngineMaps = { id -> maps.findEngineMapsByGarageId(id)?.map { it.toEngineMapState() } ?: emptyList() },
            updateTimeStamp = { id, time -> entries.updateEntryTimestamp(id, time) },
            logger = getOrNull(),
        )
    }
}
