/*
 * Composable content for the GPX destination: each call renders GpxRoot with a back action (pop)
 * and a trip-manager action (saved routes), both on the one NavHostController this class holds.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelverix.bikeapp.navigation.ui.gpx.GpxRoot

class GpxRootContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        GpxRoot(
            onBack = { navController.popBackStack() },
            onNavigateToTripManager = {
                navController.navigate("savedRoutes") { popUpTo("savedRoutes") { inclusive = true } }
            }
        )
    }
}

/**
 * Shows this screen inside a NavHost destination; the back stack entry is the controller's current
 * one.
 */
@Composable
internal fun AnimatedContentScope.gpxScreen(navController: NavHostController) {
    val entry = navController.currentBackStackEntry ?: return
    GpxRootContent(navController)(this, entry)
}
