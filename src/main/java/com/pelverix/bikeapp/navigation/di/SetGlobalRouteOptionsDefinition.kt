/*
 * Builds the SetGlobalRouteOptionsAction for Koin, giving each route option a one-line callback
 * that writes it to NavigationSettingsRepo. The parameters holder is ignored. The highways, toll,
 * gravel and ferries callbacks keep the scope and resolve the repo on each call, while the other
 * four get the repo when the action is built.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetGlobalRouteOptionsDefinition : Function2<Scope, ParametersHolder, SetGlobalRouteOptionsAction> {
    private class SetAvoidHighways(private val scope: Scope) : SetGlobalRouteOptionsAction.SetBoolean {
        override suspend fun invoke(enabled: Boolean) {
            scope.get<NavigationSettingsRepo>().setAvoidHighways(enabled)
        }
    }

    /**
     * The four scope.get() arguments resolve the repo right away, so the repo must already be
     * available in this scope when the action is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SetGlobalRouteOptionsAction(
        avoidHighways = SetAvoidHighways(scope),
        avoidTolls = SetAvoidTollRoads(scope),
        avoidGravelRoads = SetAvoidGravelRoads(scope),
        avoidFerries = SetAvoidFerries(scope),
        useTwistyRoads = SetUseTwistyRoads(scope.get()),
        avoidMainRoads = SetAvoidMainRoads(scope.get()),
        avoidSmallRoads = SetAvoidSmallRoads(scope.get()),
        avoidSameRoadsTwice = SetAvoidSameRoadsTwice(scope.get()),

        )
}
