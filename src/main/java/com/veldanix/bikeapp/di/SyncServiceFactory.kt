/*
 * Builds the SyncService from the logger, the garage and bike repositories, the RealmStore and the
 * DeviceService held in the calling scope.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.services.DeviceService
import com.veldanix.bikeapp.services.SyncService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncServiceFactory : Function2<Scope, ParametersHolder, SyncService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncService {
        // Resolving DeviceService here may construct one on first use, which pulls in that type's
        // own dependencies, so SyncService creation also depends on them.
        return SyncService(
            scope.get<AppLogger>(),
            scope.get<GarageEntriesRepository>(),
            scope.get<RealmStore>(),
            scope.get<BikeRepository>(),
            scope.get<DeviceService>(),
        )
    }
}
