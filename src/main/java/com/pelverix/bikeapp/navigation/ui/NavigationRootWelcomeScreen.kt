/*
 * Shows the welcome screen and, once it reports completion, moves to the main screen.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

private class NavigationRootWelcomeScreen(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        return NavWelcomeScreen {
            // Removing the welcome entry inclusively means back from main cannot return to the
            // welcome screen.
            navController.navigate("main") { popUpTo("navWelcomeScreen") { inclusive = true } }
        }
    }
}

/**
 * Shows this screen inside a NavHost destination; the back stack entry is the controller's current
 * one.
 */
@Composable
internal fun AnimatedContentScope.welcomeScreen(navController: NavHostController) {
    val entry = navController.currentBackStackEntry ?: return
    NavigationRootWelcomeScreen(navController)(this, entry)
}
