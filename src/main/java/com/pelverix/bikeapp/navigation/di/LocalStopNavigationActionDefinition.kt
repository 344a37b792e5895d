/*
 * Supplies a LocalStopNavigationAction composed from three actions that the scoped PmagNavigation
 * instance exposes through getActions.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.LocalStopNavigationAction
import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.actions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalStopNavigationActionDefinition :
    Function2<Scope, ParametersHolder, LocalStopNavigationAction> {
    /**
     * PmagNavigation is resolved and getActions called once per argument, and the arguments are
     * positional, so their order stop, select approaching route, calculate approaching routes must
     * match the constructor.
     */
    override fun invoke(koinScope: Scope, parameters: ParametersHolder) =
        LocalStopNavigationAction(
            koinScope.get<PmagNavigation>().actions.stopNavigationAction,
            koinScope.get<PmagNavigation>().actions.selectApproachingRouteAction,
            koinScope.get<PmagNavigation>().actions.calculateApproachingRoutesAction,
        )
}
