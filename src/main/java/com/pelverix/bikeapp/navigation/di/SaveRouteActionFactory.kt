/*
 * Assembles SaveRouteAction from three collaborators. The persistence action comes from
 * PmagNavigationData's action set, while the select-search-result and refresh-route actions are
 * resolved by type from the same scope.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SaveRouteAction
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.state.actions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveRouteActionFactory : Function2<Scope, ParametersHolder, SaveRouteAction> {
    /**
     * All three lookups run while the action is being built, so each dependency must already be
     * registered, or Koin throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveRouteAction = SaveRouteAction(
        saveRouteAction = scope.get<PmagNavigationData>()
            .actions
            .saveRouteAction,
        selectSearchResultAction = scope.get(),
        refreshRequestedRouteAction = scope.get(),
    )
}
