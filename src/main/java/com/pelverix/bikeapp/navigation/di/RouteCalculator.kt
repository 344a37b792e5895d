/*
 * Implements CalculateGpxRouteAction.CalculateRoutes by handing the RouteRequest to the routing
 * provider of the injected PmagMapboxNavigation and returning what calculateRoute yields.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.gpx.actions.CalculateGpxRouteAction
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.mapbox.PmagMapboxNavigation

internal class RouteCalculator(
    private val navigation: PmagMapboxNavigation,
) : CalculateGpxRouteAction.CalculateRoutes {
    override suspend fun invoke(request: RouteRequest) =
        navigation.routingProvider.calculateRoute(request)
}
