/*
 * Creates a StartNavigationAction bound to the routing provider's startNavigation function.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.navi.StartNavigationAction

/**
 * Factory for [StartNavigationAction].
 */
internal class StartNavigationActionFactory(
    private val pmagNavigation: PmagNavigation
) : () -> StartNavigationAction {

    override fun invoke(): StartNavigationAction {
        // Every invoke yields a fresh action that holds the provider captured at that moment.
        return StartNavigationAction(pmagNavigation.routingProvider::startNavigation)
    }
}
