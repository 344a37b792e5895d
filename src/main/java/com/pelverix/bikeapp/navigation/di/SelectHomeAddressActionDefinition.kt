/*
 * Koin factory function that creates a new SelectHomeAddressAction on each call, with no scope
 * lookups and no use of the parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SelectHomeAddressAction

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectHomeAddressActionDefinition :
    Function2<Scope, ParametersHolder, SelectHomeAddressAction> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): SelectHomeAddressAction =
        SelectHomeAddressAction()
}
