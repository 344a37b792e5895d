/*
 * Koin factory for PrepareGpxImportAction. The action has no constructor dependencies, so neither
 * the scope nor the parameters holder is consulted when it is created.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.gpx.actions.PrepareGpxImportAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrepareGpxImportDefinition : Function2<Scope, ParametersHolder, PrepareGpxImportAction> {
    override fun invoke(scope: Scope, ph: ParametersHolder): PrepareGpxImportAction =
        PrepareGpxImportAction()
}
