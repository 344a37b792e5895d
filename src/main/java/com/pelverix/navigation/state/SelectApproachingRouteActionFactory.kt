/*
 * Supplies a new SelectApproachingRouteAction on every call; as a singleton object it needs no
 * dependencies.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.state.navi.SelectApproachingRouteAction

/**
 * Factory for [SelectApproachingRouteAction].
 */
internal object SelectApproachingRouteActionFactory : () -> SelectApproachingRouteAction {

    override fun invoke(): SelectApproachingRouteAction {
        return SelectApproachingRouteAction()
    }
}
