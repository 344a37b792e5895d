/*
 * Builds a StoragePolice for Koin from the StorageLimits and OfflineTileRegionDataRepo resolved in
 * the calling scope; both must be resolvable when the factory runs, and the parameters holder is
 * not read.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.services.StorageLimits
import com.pelverix.bikeapp.navigation.services.StoragePolice
import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoragePoliceFactory : Function2<Scope, ParametersHolder, StoragePolice> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoragePolice {
        return StoragePolice(
            storageLimits = scope.get<StorageLimits>(),
            offlineTileRegionDataRepo = scope.get<OfflineTileRegionDataRepo>(),
        )
    }
}
