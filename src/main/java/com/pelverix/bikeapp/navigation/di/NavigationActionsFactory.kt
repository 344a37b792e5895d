/*
 * Binds NavigationActions in Koin to the actions exposed by the PmagNavigation instance resolved
 * from the scope, so both come from the same navigation object.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.NavigationActions
import com.pelverix.navigation.state.actions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationActionsFactory :
    Function2<Scope, ParametersHolder, NavigationActions> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NavigationActions {
        return scope.get<PmagNavigation>().actions
    }
}
