/*
 * Produces a SaveActiveRouteAction whose saving is done by the save function of the navigation's
 * active route repository.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.navi.SaveActiveRouteAction

/**
 * Factory for [SaveActiveRouteAction].
 */
internal class SaveActiveRouteActionFactory(
    private val pmagNavigation: PmagNavigation
) : () -> SaveActiveRouteAction {

    override fun invoke(): SaveActiveRouteAction {
        // The repository is read at each invoke, not at construction.
        return SaveActiveRouteAction(pmagNavigation.activeRouteRepo::save)
    }
}
