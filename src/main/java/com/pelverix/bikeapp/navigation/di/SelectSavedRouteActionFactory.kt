/*
 * Koin factory that returns a new SelectSavedRouteAction each time it is called. It reads nothing
 * from the scope or the parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SelectSavedRouteAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectSavedRouteActionFactory :
    Function2<Scope, ParametersHolder, SelectSavedRouteAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectSavedRouteAction =
        SelectSavedRouteAction()
}
