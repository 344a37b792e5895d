/*
 * Koin factory function that returns a fresh SelectFavoriteAction per resolution, taking nothing
 * from the scope and ignoring the given parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SelectFavoriteAction

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectFavoriteActionDefinition :
    Function2<Scope, ParametersHolder, SelectFavoriteAction> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): SelectFavoriteAction =
        SelectFavoriteAction()
}
