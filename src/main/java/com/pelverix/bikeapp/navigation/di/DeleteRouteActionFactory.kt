/*
 * Builds DeleteRouteAction from two deleters. The route deleter is taken from PmagNavigationData's
 * action set, and the bitmap deleter is a RouteBitmapDeleter bound to this scope.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.state.actions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteRouteActionFactory : Function2<Scope, ParametersHolder, DeleteRouteAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteRouteAction = DeleteRouteAction(
        deleteRouteAction = scope.get<PmagNavigationData>()
            .actions
            .deleteRouteAction,
        deleteRoute = RouteBitmapDeleter(scope),
    )
}
