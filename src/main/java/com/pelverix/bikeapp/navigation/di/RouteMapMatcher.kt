/*
 * Implements the same CalculateRoutes contract as RouteCalculator, but sends the RouteRequest to
 * the map-matching provider and returns the result of matchOnMap unchanged.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.gpx.actions.CalculateGpxRouteAction
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.mapbox.PmagMapboxNavigation

internal class RouteMapMatcher(
    private val navigation: PmagMapboxNavigation,
) : CalculateGpxRouteAction.CalculateRoutes {
    override suspend fun invoke(request: RouteRequest) =
        navigation.mapMatchingProvider.matchOnMap(request)
}
