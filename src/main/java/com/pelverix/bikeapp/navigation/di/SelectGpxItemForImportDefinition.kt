/*
 * Koin factory that creates a SelectGpxItemForImportAction with no injected dependencies. This
 * definition uses neither the resolving scope nor the supplied parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxItemForImportAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectGpxItemForImportDefinition : Function2<Scope, ParametersHolder, SelectGpxItemForImportAction> {
    override fun invoke(scope: Scope, ph: ParametersHolder): SelectGpxItemForImportAction =
        SelectGpxItemForImportAction()
}
