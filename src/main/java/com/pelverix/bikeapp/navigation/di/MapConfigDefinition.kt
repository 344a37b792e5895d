/*
 * Builds a MapConfig from fixed arguments, 20f, the location_static drawable resource and true,
 * regardless of scope or parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navi.R
import com.pelverix.navigation.core.map.MapConfig

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapConfigDefinition : Function2<Scope, ParametersHolder, MapConfig> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): MapConfig = MapConfig(
        20f,
        R.drawable.location_static,
        true
    )
}
