/*
 * Koin factory function that creates a new SelectWorkAddressAction on each call, with no scope
 * lookups and no use of the parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SelectWorkAddressAction

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectWorkAddressActionDefinition :
    Function2<Scope, ParametersHolder, SelectWorkAddressAction> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): SelectWorkAddressAction =
        SelectWorkAddressAction()
}
