/*
 * Returns a fresh DistanceUnitsImpl; neither the Koin scope nor the parameters are used.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.util.units.impl.DistanceUnitsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DistanceUnitsDefinition: Function2<Scope, ParametersHolder, DistanceUnitsImpl> =
    { _, _ ->
        DistanceUnitsImpl()
    }
