/*
 * Supplies a RequestRouteAction constructed around the saveRecentPlaceAction obtained from the
 * scoped PmagNavigationData's actions.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.RequestRouteAction
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.state.actions
import com.pelverix.navigation.mapbox.PmagMapboxNavigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestRouteActionDefinition : Function2<Scope, ParametersHolder, RequestRouteAction> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): RequestRouteAction {
        val navigation = koinScope.get<PmagMapboxNavigation>()
        // The non-null assertion means resolving this definition throws a NullPointerException
        // whenever PmagNavigationData offers no saveRecentPlaceAction.
        return RequestRouteAction(
            koinScope.get<PmagNavigationData>().actions
                .saveRecentPlaceAction!!,
        )
    }
}
