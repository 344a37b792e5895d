/*
 * Renders the MapsManager screen as a navigation destination and gives it three callbacks that
 * share one NavHostController: return to a fresh "main" entry, pop one entry off the stack, or
 * push "addMaps".
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelverix.bikeapp.navigation.ui.offlinemaps.MapsManager

internal class MapsManagerDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry): Unit = MapsManager(
        onCancelClick = MapsNavigateToMain(navController),
        onBackClick = MapsPopBack(navController),
        onAddMapClicked = MapsNavigateToAddMaps(navController)
    )
}

/**
 * Shows this screen inside a NavHost destination; the back stack entry is the controller's current
 * one.
 */
@Composable
internal fun AnimatedContentScope.mapsManagerScreen(navController: NavHostController) {
    val entry = navController.currentBackStackEntry ?: return
    MapsManagerDestination(navController)(this, entry)
}
