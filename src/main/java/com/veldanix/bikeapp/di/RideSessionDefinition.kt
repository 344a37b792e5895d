/*
 * Builds BikeRenameAction for Koin by resolving the realm store, garage entries repository, bike
 * repository, backend client and logger from the scope and passing them in.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BikeRenameAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.services.backend.BackendClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RideSessionDefinition {
    /**
     * All five dependencies are resolved once, when the definition runs, so each must already be
     * declared in the scope; definition parameters are ignored.
     */
    val instance: (Scope, ParametersHolder) -> BikeRenameAction = { scope, _ ->
        val realmStore = scope.get<RealmStore>()
        val garageEntriesRepository = scope.get<GarageEntriesRepository>()
        val logger = scope.get<AppLogger>()
        val bikeRepository = scope.get<BikeRepository>()
        val backendClient = scope.get<BackendClient>()
        BikeRenameAction(
            realmStore = realmStore,
            garageEntriesRepository = garageEntriesRepository,
            bikeRepository = bikeRepository,
            backendClient = backendClient,
            logger = logger
        )
    }
}
