/*
 * Builds PmagMapboxNavigation from the Koin scope: the Android application, plus the navigation
 * config and map config resolved by type.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.navigation.mapbox.PmagMapboxNavigation
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PmagMapboxNavigationFactory : Function2<Scope, ParametersHolder, PmagMapboxNavigation> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PmagMapboxNavigation = PmagMapboxNavigation(
        application = scope.androidApplication(),
        config = scope.get(),
        defaultMapConfig = scope.get(),
    )
}
