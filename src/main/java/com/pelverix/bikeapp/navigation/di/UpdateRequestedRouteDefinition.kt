/*
 * Koin factory for UpdateRequestedRouteAction, which is constructed without dependencies. The
 * parameters holder is never read, so values passed at injection time have no effect.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.UpdateRequestedRouteAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateRequestedRouteDefinition :
    Function2<Scope, ParametersHolder, UpdateRequestedRouteAction> {
    override fun invoke(scope: Scope, ph: ParametersHolder): UpdateRequestedRouteAction =
        UpdateRequestedRouteAction()
}
