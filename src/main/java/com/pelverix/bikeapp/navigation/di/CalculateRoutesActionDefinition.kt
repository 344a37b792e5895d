/*
 * Exposes calculateRoutesAction from the scoped PmagNavigation's actions as a Koin definition,
 * returning the nullable value directly so callers must handle null.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.actions
import com.pelverix.navigation.state.navi.CalculateRoutesAction

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalculateRoutesActionDefinition :
    Function2<Scope, ParametersHolder, CalculateRoutesAction?> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): CalculateRoutesAction? =
        koinScope.get<PmagNavigation>().actions.calculateRoutesAction
}
