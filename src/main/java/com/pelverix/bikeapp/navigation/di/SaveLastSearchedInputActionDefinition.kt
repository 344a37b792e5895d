/*
 * Koin factory function that constructs a new SaveLastSearchedInputAction each time it is invoked,
 * with no dependencies pulled from the scope or parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SaveLastSearchedInputAction

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveLastSearchedInputActionDefinition :
    Function2<Scope, ParametersHolder, SaveLastSearchedInputAction> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): SaveLastSearchedInputAction =
        SaveLastSearchedInputAction()
}
