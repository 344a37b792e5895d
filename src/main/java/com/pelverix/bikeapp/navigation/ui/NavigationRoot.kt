/*
 * Shows the navigation feature's screens in one Compose NavHost that starts at the "main" route
 * and maps each route string to its screen, several with their own enter and exit transitions. The
 * Mapbox navigation service comes from Koin, and the Context is read once; both are passed to the
 * menu screen. Leaving for the garage from the main screen also stops the service when no bike is
 * connected. A back handler turns itself off for one frame after each press.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.NavigationMain
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import timber.log.Timber

@Composable
fun NavigationRoot(
    modifier: Modifier = Modifier,
    backToGarage: () -> Unit,
) {
    // Resolved once per composition from Koin and shared by the main screen's back action and the
    // menu screen.
    val service = get<MapboxNavigationService>()
    val context = LocalContext.current
    // Remembered so the flag survives recomposition; while it is true the back handler below is
    // disabled.
    val isDoingAnimation = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Swallows further back presses until the next frame has been drawn
    BackHandler(enabled = !isDoingAnimation.value) {
        Timber.d("back pressed")
        isDoingAnimation.value = true
        coroutineScope.launch {
            // Suspends until the next frame callback, so the handler stays disabled for exactly
            // one frame before it is enabled again.
            awaitFrame()
            isDoingAnimation.value = false
        }
    }

    // Remembered so the back stack survives recomposition; every screen gets this same controller
    // to move between routes itself.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = "main",
        modifier = modifier,
    ) {
        composable(route = "main") {
            NavigationMain(
                onMenuClick = { navController.navigate("menu") },
                backToGarage = {
                    backToGarage()
                    if (!NaviState.current.anyBikeConnected) {
                        // backToGarage always runs first; the service is stopped only when no bike
                        // is connected, so a connected bike keeps it running.
                        service.stop()
                    }
                },
                gotoSavedRoutes = { navController.navigate("savedRoutes") }
            )
        }
        composable(route = "navWelcomeScreen") {
            // These screen builders take the controller and handle their own onward navigation and
            // popping.
            welcomeScreen(navController)
        }
        composable(
            route = "menu",
            enterTransition = { menuEnterTransition() },
            exitTransition = { menuExitTransition() }
        ) {
            menuScreen(
                navController = navController,
                context = context,
                backToGarage = backToGarage,
                service = service,
            )
        }
        composable(route = "gpx") {
            gpxScreen(navController = navController)
        }
        composable(
            route = "savedRoutes",
            enterTransition = { savedRoutesEnterTransition() },
            exitTransition = { savedRoutesExitTransition() }
        ) {
            savedRoutesScreen(navController = navController)
        }

        composable(
            route = "mapsManager",
            enterTransition = { mapsManagerEnterTransition() },
            exitTransition = { mapsManagerExitTransition() }
        ) {
            mapsManagerScreen(navController = navController)
        }
        composable(
            route = "addMaps",
            enterTransition = { addMapsEnterTransition() },
            exitTransition = { addMapsExitTransition() }
        ) {
            addMapsScreen(navController = navController)
        }
        composable(
            route = "editRouteDescription",
            enterTransition = { editRouteDescriptionEnterTransition() },
            exitTransition = { editRouteDescriptionExitTransition() }
        ) {
            editRouteDescriptionScreen(navController)
        }
    }
}

@Suppress("TestFunctionName")
@Preview
@Composable
fun InteractiveMap_Preview() {
    Box {
        // The Box only gives the root a parent layout, and the garage callback does nothing here.
        NavigationRoot(backToGarage = {})
    }
}
