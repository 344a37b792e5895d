/*
 * Supplies Koin with a UnitConverter, a DefaultUnitConverter assembled from four definitions
 * looked up in the calling scope; the call parameters are left unused.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.login.LoginSession
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.util.units.impl.DefaultUnitConverter
import com.veldanix.bikeapp.util.units.impl.DistanceUnitsImpl
import com.veldanix.bikeapp.util.units.impl.UnitConverterImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import units.UnitConverter

internal object UnitsConverterFactory : Function2<Scope, ParametersHolder, UnitConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnitConverter {
        // Each get throws if the scope has no definition for that type, so all four must be
        // registered before a UnitConverter is first requested.
        return DefaultUnitConverter(
            scope.get<UnitConverterImpl>(),
            scope.get<DistanceUnitsImpl>(),
            scope.get<RealmStore>(),
            scope.get<LoginSession>()
        )
    }
}
