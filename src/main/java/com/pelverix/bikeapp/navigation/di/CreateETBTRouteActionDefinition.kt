/*
 * Koin factory function that returns a new CreateETBTRouteAction on every resolution, using
 * nothing from the scope and ignoring the passed parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.CreateETBTRouteAction

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateETBTRouteActionDefinition :
    Function2<Scope, ParametersHolder, CreateETBTRouteAction> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): CreateETBTRouteAction =
        CreateETBTRouteAction()
}
