/*
 * Exposes the startNavigationAction held by the scoped PmagNavigation as a Koin definition; the
 * nullable value is passed through unchanged, so resolving code must handle null.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.actions
import com.pelverix.navigation.state.navi.StartNavigationAction

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartNavigationActionDefinition :
    Function2<Scope, ParametersHolder, StartNavigationAction?> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): StartNavigationAction? =
        koinScope.get<PmagNavigation>().actions.startNavigationAction
}
