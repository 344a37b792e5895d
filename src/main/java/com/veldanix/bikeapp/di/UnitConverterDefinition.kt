/*
 * Supplies a new UnitConverterImpl with no dependencies, ignoring both the scope and the
 * parameters.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.util.units.impl.UnitConverterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UnitConverterDefinition: Function2<Scope, ParametersHolder, UnitConverterImpl> =
    { _, _ ->
        UnitConverterImpl()
    }
