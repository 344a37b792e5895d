/*
 * Builds SaveRouteDescriptionAction around PmagNavigationData's saveRouteAction. This is the same
 * persistence action that SaveRouteActionFactory passes to SaveRouteAction, so both write through
 * one path.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SaveRouteDescriptionAction
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.state.actions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveRouteDescriptionActionFactory :
    Function2<Scope, ParametersHolder, SaveRouteDescriptionAction> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SaveRouteDescriptionAction = SaveRouteDescriptionAction(
        scope.get<PmagNavigationData>()
            .actions
            .saveRouteAction,
    )
}
