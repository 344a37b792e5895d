/*
 * The enter and exit transitions of the navigation root's destinations, each taken from the
 * transition object or value written for that destination.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Each function hands its receiver scope to the transition object for that destination and returns
 * the result. The receiver and nullable return type match Navigation Compose's enterTransition and
 * exitTransition lambdas, so these functions can be passed as references.
 */
internal fun AnimatedContentTransitionScope<NavBackStackEntry>.menuEnterTransition(): EnterTransition? =
    MenuEnterTransition(this)

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.menuExitTransition(): ExitTransition? =
    MenuExitTransition(this)

/**
 * Enter and exit come from separate objects, so one direction can change without touching the
 * other.
 */
internal fun AnimatedContentTransitionScope<NavBackStackEntry>.savedRoutesEnterTransition(): EnterTransition? =
    MenuEnterSlideLeft(this)

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.savedRoutesExitTransition(): ExitTransition? =
    MenuExitSlideRight(this)

/**
 * Maps manager has its own pair of objects rather than reusing the saved routes pair, so either
 * pair can change alone.
 */
internal fun AnimatedContentTransitionScope<NavBackStackEntry>.mapsManagerEnterTransition(): EnterTransition? =
    MenuEnterSlideLeftAlt(this)

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.mapsManagerExitTransition(): ExitTransition? =
    MenuExitSlideRightAlt(this)

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.addMapsEnterTransition(): EnterTransition? =
    EnterSlideLeft(this)

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.addMapsExitTransition(): ExitTransition? =
    ExitSlideRight(this)
