/*
 * Koin factory that produces a NavUnitSystemService with no dependencies. Each invoke constructs a
 * new instance, and any sharing depends on how the definition is registered.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.services.NavUnitSystemService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavUnitSystemServiceDefinition : Function2<Scope, ParametersHolder, NavUnitSystemService> {
    override fun invoke(scope: Scope, ph: ParametersHolder): NavUnitSystemService = NavUnitSystemService()
}
