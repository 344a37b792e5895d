/*
 * Enter transition that behaves like MenuEnterSlideLeft: a leftward slide over 500 ms when
 * arriving from "menu", otherwise null.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object MenuEnterSlideLeftAlt : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // initialState is the screen being left; returning null for other routes lets the
        // NavHost's default enter transition apply.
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
