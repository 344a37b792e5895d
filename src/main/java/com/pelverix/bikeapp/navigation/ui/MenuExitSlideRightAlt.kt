/*
 * Exit transition that behaves like MenuExitSlideRight: the outgoing screen slides rightward over
 * 500 ms only when heading to "menu".
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object MenuExitSlideRightAlt : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // targetState is the destination being opened; any other target returns null, so the
        // NavHost's default exit transition applies.
        return if (scope.targetState.destination.route == "menu") {
            scope.slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(500)
            )
        }
        else {
            null
        }
    }
}
