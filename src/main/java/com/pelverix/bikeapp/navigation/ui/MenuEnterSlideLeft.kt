/*
 * Supplies an enter transition that slides the incoming screen leftward over 500 ms, but only when
 * navigation comes from the "menu" route.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object MenuEnterSlideLeft : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // initialState is the entry being left, so this tests which screen navigation started
        // from.
        return if (scope.initialState.destination.route == "menu") {
            scope.slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(500)
            )
        }
        else {
            null
        }
    }
}
