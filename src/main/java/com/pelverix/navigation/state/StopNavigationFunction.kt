/*
 * Stops navigation by forwarding each call straight to the injected RoutingProvider.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.navi.RoutingProvider

/**
 * Stop navigation.
 */
internal class StopNavigationFunction(
    private val routingProvider: RoutingProvider
) : () -> Unit {

    override fun invoke() {
        routingProvider.stopNavigation()
    }
}
