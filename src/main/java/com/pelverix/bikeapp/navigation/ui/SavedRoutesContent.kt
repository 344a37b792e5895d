/*
 * Composable content for the saved-routes destination: renders SavedRoutesContainer and wires its
 * three callbacks to navigation callables that share this class's controller. Each recomposition
 * creates new callable objects, and each one only forwards to navController.navigate.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelverix.bikeapp.navigation.ui.menu.SavedRoutesContainer

class SavedRoutesContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        SavedRoutesContainer(
            onNavigateToEditRouteDescription = NavigateToEditRouteDescription(navController = navController),
            onNavigateToMainScreen = NavigateToMain(navController = navController),
            onNavigateToGpx = NavigateToGpx(navController = navController),
        )
    }
}

/**
 * Shows this screen inside a NavHost destination; the back stack entry is the controller's current
 * one.
 */
@Composable
internal fun AnimatedContentScope.savedRoutesScreen(navController: NavHostController) {
    val entry = navController.currentBackStackEntry ?: return
    SavedRoutesContent(navController)(this, entry)
}
