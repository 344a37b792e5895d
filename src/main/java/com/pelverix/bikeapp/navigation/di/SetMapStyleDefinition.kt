/*
 * A Koin definition that wraps a SetMapStyleCallback bound to the requesting scope in a
 * SetMapStyleAction. The parameters are not used.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetMapStyleAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetMapStyleDefinition : Function2<Scope, ParametersHolder, SetMapStyleAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SetMapStyleAction(SetMapStyleCallback(scope))
}
