/*
 * Registers a Koin module that builds one BikeActions from repositories, stores and the backend
 * client. Each of these is wrapped in a small adapter class, one per action, and each adapter gets
 * the store it delegates to. The first twenty arguments are positional, so their order must follow
 * the BikeActions constructor. The remaining arguments are named and may appear in any order.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BikeActions
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.repo.realm.RealmManualStore
import com.veldanix.bikeapp.repo.realm.RealmMapStore
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.repo.realm.SuspensionSettingRepository
import com.veldanix.bikeapp.services.backend.BackendClient
import org.koin.dsl.module

internal val bikeActionsModule = module {
    // Koin creates this instance on its first request and then reuses it, so every adapter shares
    // the same resolved repositories and stores.
    single<BikeActions> {
        // Each dependency is fetched once into a local, so several adapters share one instance
        // instead of each calling get().
        val repo: BikeRepository = this.get()
        val garageRepo: GarageEntriesRepository = this.get()
        val realmStore: RealmStore = this.get()
        val bikeModelRepo: BikeModelDataRepository = this.get()
        val suspensionRepo: SuspensionSettingRepository = this.get()
        val manualStore: RealmManualStore = this.get()
        val backendClient: BackendClient = this.get()
        val mapStore: RealmMapStore = this.get()
        // A bare get() is resolved by the type of the parameter at its position, so moving one
        // changes which dependency Koin looks up.
        BikeActions(
            RealmStoreAction(realmStore),
            get(),
            RealmStoreAction1(realmStore),
            RealmStoreAction2(realmStore),
            GarageAction1(garageRepo),
            GarageAction2(garageRepo),
            GarageAction3(garageRepo),
            GarageAction4(garageRepo),
            ModelDataAction(bikeModelRepo),
            ModelDataDeleteAction(bikeModelRepo),
            SuspensionAction(suspensionRepo),
            ManualAction(manualStore),
            ModelDataSaveAction(bikeModelRepo),
            SuspensionAction2(suspensionRepo),
            SuspensionDeleteAction(suspensionRepo),
            ManualDeleteAction(manualStore),
            ManualStoreAction(manualStore),
            ScopeAction(this),
            get(),
            get(),
            // the parameter after these keeps its default value
            fetchBikeData = RepoAction1(repo),
            fetchRidingAssistSettings = RepoAction2(repo),
            fetchLogs = BackendAction(backendClient),
            fetchBikeModel = RepoBikeModelAction(repo),
            fetchBikeModelMinimalData = ModelDataAction2(bikeModelRepo),
            fetchRidingProfileImage = RepoStringAction(repo),
            createConnectivityUnit = CreateConnectivityUnitAction(repo),
            updateConnectivityUnit = UpdateConnectivityUnitAction(repo),
            services = get(),
            getEngineMaps = MapStoreAction1(mapStore),
            getMapHistory = MapStoreAction2(mapStore),
            saveEngineMap = MapStoreAction3(mapStore),
            deleteAllMaps = DeleteAllMapsReference(mapStore),
            deleteEngineMap = MapStoreAction4(mapStore),
            deleteHistory = DeleteHistoryReference(mapStore),
            updateMapStatus = MapStoreAction5(mapStore),
            deleteEngineMapLastUploaded = DeleteEngineMapReference(mapStore),
            getEngineMap = MapStoreAction6(mapStore),
        )
    }
}
