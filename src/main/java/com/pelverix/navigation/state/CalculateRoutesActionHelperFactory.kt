/*
 * Creates a new CalculateRoutesActionHelper on each call and gives it bound references to the
 * routing, curvy routing and map matching calls of the shared PmagNavigation providers.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.navi.CalculateRoutesActionHelper

internal class CalculateRoutesActionHelperFactory(private val pmagNavigation: PmagNavigation) :
    () -> CalculateRoutesActionHelper {

    override fun invoke(): CalculateRoutesActionHelper = CalculateRoutesActionHelper(
        pmagNavigation.routingProvider::calculateRoute,
        pmagNavigation.curvyRoutingProvider::calculateRoute,
        pmagNavigation.mapMatchingProvider::matchOnMap
    )
}
