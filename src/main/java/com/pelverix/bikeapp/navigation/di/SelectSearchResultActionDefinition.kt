/*
 * Koin factory function that creates a fresh SelectSearchResultAction per resolution, reading
 * nothing from the scope and ignoring any parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SelectSearchResultAction

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectSearchResultActionDefinition :
    Function2<Scope, ParametersHolder, SelectSearchResultAction> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): SelectSearchResultAction =
        SelectSearchResultAction()
}
