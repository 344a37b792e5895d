/*
 * Wires the navigation menu's actions: closing and sub-screens go through the shared nav
 * controller, settings opens a separate activity, and exiting returns to the garage and may stop
 * the navigation service.
 */
package com.pelverix.bikeapp.navigation.ui

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelverix.bikeapp.navigation.NavigationSettingsActivity
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.menu.Menu
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService

private class NavigationRootMenuScreen(
    private val navController: NavHostController,
    private val context: Context,
    private val backToGarage: () -> Unit,
    private val mapboxNavigationService: MapboxNavigationService,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        return Menu(
            onCancelClick = { navController.popBackStack() },
            onMapManagerClicked = { navController.navigate("mapsManager") },
            onNavSettingsClicked = {
                val intent = Intent(context, NavigationSettingsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            },
            onMyTripsClicked = { navController.navigate("savedRoutes") },
            backToGarage = {
                backToGarage()
                if(NaviState.current.anyBikeConnected.not()) mapboxNavigationService.stop()
            }
        )
    }
}

/**
 * Shows this screen inside a NavHost destination; the back stack entry is the controller's current
 * one.
 */
@Composable
internal fun AnimatedContentScope.menuScreen(navController: NavHostController,
    context: Context,
    backToGarage: () -> Unit,
    service: MapboxNavigationService,) {
    val entry = navController.currentBackStackEntry ?: return
    NavigationRootMenuScreen(navController, context, backToGarage, service)(this, entry)
}
