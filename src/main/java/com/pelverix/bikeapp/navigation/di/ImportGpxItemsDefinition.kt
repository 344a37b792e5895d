/*
 * Koin factory that gives ImportGpxItemsAction the SaveRouteAction resolved from the same scope as
 * its only dependency. Resolution fails if SaveRouteAction is not registered.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.gpx.actions.ImportGpxItemsAction
import com.pelverix.bikeapp.navigation.localActions.SaveRouteAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImportGpxItemsDefinition : Function2<Scope, ParametersHolder, ImportGpxItemsAction> {
    override fun invoke(scope: Scope, ph: ParametersHolder): ImportGpxItemsAction =
        ImportGpxItemsAction(
            scope.get<SaveRouteAction>(),
        )
}
