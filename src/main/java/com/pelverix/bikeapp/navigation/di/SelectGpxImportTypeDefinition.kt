/*
 * Koin factory for SelectGpxImportTypeAction. The action takes no dependencies, so invoke ignores
 * both the scope and the parameters holder and simply constructs it.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxImportTypeAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectGpxImportTypeDefinition : Function2<Scope, ParametersHolder, SelectGpxImportTypeAction> {
    override fun invoke(scope: Scope, ph: ParametersHolder): SelectGpxImportTypeAction =
        SelectGpxImportTypeAction()
}
