/*
 * Shows the save-route description screen and maps its callbacks onto the shared controller: back
 * and close both pop one entry, while home goes to main.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelverix.bikeapp.navigation.ui.menu.SaveRouteDescription

private class NavigationRootSaveRouteScreen(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        return SaveRouteDescription(
            onBackClicked = { navController.popBackStack() },
            onButtonClick = {
                navController.navigate("main") {
                    // Popping main inclusively before navigating leaves a single main entry on top
                    // instead of a second copy.
                    popUpTo("main") { inclusive = true }
                }
            },
            onCancelClick = { navController.popBackStack() }
        )
    }
}

/**
 * Shows this screen inside a NavHost destination; the back stack entry is the controller's current
 * one.
 */
@Composable
internal fun AnimatedContentScope.editRouteDescriptionScreen(navController: NavHostController) {
    val entry = navController.currentBackStackEntry ?: return
    NavigationRootSaveRouteScreen(navController)(this, entry)
}
