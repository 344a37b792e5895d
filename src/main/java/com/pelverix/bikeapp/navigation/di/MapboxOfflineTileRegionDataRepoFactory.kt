/*
 * Creates MapboxOfflineTileRegionDataRepo from the scope's Android context, together with a second
 * dependency. That dependency is resolved by the type of the repo's second constructor parameter.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.navigation.mapbox.offline.MapboxOfflineTileRegionDataRepo
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapboxOfflineTileRegionDataRepoFactory : Function2<Scope, ParametersHolder, MapboxOfflineTileRegionDataRepo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MapboxOfflineTileRegionDataRepo = MapboxOfflineTileRegionDataRepo(
        scope.androidContext(),
        scope.get(),
    )
}
