/*
 * Supplies the actions for one PmagNavigation; the stop action calls its routing provider's
 * stopNavigation.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.navi.StopNavigationAction

internal class NavigationActionsImpl(pmagNavigation: PmagNavigation) : NavigationActions {

    /**
     * Built on first access, then reused.
     */
    override val stopNavigationAction: StopNavigationAction by lazy {
        StopNavigationAction(pmagNavigation.routingProvider::stopNavigation)
    }
}
