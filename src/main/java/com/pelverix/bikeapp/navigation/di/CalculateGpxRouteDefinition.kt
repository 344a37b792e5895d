/*
 * Builds a CalculateGpxRouteAction with two CalculateRoutes implementations. One calculates a
 * route through the routing provider, and the other matches the request onto the map.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.gpx.actions.CalculateGpxRouteAction
import com.pelverix.navigation.mapbox.PmagMapboxNavigation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalculateGpxRouteDefinition : Function2<Scope, ParametersHolder, CalculateGpxRouteAction> {
    override fun invoke(scope: Scope, ph: ParametersHolder): CalculateGpxRouteAction {
        // The navigation is resolved once, so both adapters share the same PmagMapboxNavigation
        // instance.
        val navigation = scope.get<PmagMapboxNavigation>()
        return CalculateGpxRouteAction(
            RouteCalculator(navigation),
            RouteMapMatcher(navigation),
        )
    }
}
