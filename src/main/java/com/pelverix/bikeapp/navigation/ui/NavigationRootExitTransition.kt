/*
 * Picks the exit animation for the navigation root from the route being navigated to.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

private object NavigationRootExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {

    /**
     * Going to main slides the old screen left over 500 ms; other targets get null, the host
     * default.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) = when (scope.targetState.destination.route) {
        "main" -> scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(500))
        else -> null
    }
}

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.editRouteDescriptionExitTransition(): ExitTransition? = NavigationRootExitTransition(this)
