/*
 * Supplies an exit transition that slides the outgoing screen rightward over 500 ms, but only when
 * navigation is heading to the "menu" route.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object MenuExitSlideRight : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // targetState is the entry about to be shown, so this tests where navigation is going.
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
