/*
 * Koin factory that builds a RestorePersistedRouteObjectAction around the StartNavigationAction
 * resolved from the same scope. Resolving it therefore fails unless StartNavigationAction is also
 * registered in that scope.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.RestorePersistedRouteObjectAction
import com.pelverix.navigation.state.navi.StartNavigationAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RestorePersistedRouteObjectDefinition :
    Function2<Scope, ParametersHolder, RestorePersistedRouteObjectAction> {
    override fun invoke(scope: Scope, ph: ParametersHolder): RestorePersistedRouteObjectAction =
        RestorePersistedRouteObjectAction(
            scope.get<StartNavigationAction>(),
        )
}
