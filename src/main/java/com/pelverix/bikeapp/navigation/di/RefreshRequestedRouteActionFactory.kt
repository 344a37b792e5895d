/*
 * Koin factory for RefreshRequestedRouteAction that returns a new instance on each call. It takes
 * no dependencies from the scope or the parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.RefreshRequestedRouteAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshRequestedRouteActionFactory :
    Function2<Scope, ParametersHolder, RefreshRequestedRouteAction> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): RefreshRequestedRouteAction = RefreshRequestedRouteAction()
}
