/*
 * Supplies the enter animation for the navigation root, choosing it from the route the transition
 * starts from.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

// Only coming back from the main screen slides in; other origins use the default transition.
private object NavigationRootEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {

    /**
     * The slide lasts 500 ms and moves the new content rightward into the container.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) = when (scope.initialState.destination.route) {
        "main" -> scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(500))
        else -> null
    }
}

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.editRouteDescriptionEnterTransition(): EnterTransition? = NavigationRootEnterTransition(this)
