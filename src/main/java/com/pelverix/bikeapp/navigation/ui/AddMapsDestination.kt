/*
 * Renders the AddMaps screen as a navigation destination and passes it callbacks that share one
 * NavHostController: return to a fresh "main" entry, or pop a single entry off the stack.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelverix.bikeapp.navigation.ui.offlinemaps.AddMaps

internal class AddMapsDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry): Unit = AddMaps(
        onCancelClick = AddMapsNavigateToMain(navController),
        onBackClick = AddMapsPopBack(navController)
    )
}

/**
 * Shows this screen inside a NavHost destination; the back stack entry is the controller's current
 * one.
 */
@Composable
internal fun AnimatedContentScope.addMapsScreen(navController: NavHostController) {
    val entry = navController.currentBackStackEntry ?: return
    AddMapsDestination(navController)(this, entry)
}
