/*
 * Hosts the settings screens in a Compose navigation graph: a menu at the start route "main" and
 * six detail screens, each pushed from a menu callback and left by popping the back stack. A
 * system back press is caught once, held for one frame, then passed to the caller's
 * backPressEvent. Two factory functions build the slide transitions for the routes. Each returns
 * null unless the other end of the move matches the route it was given, so a detail screen slides
 * in only when coming from "main" and slides out only when going to "main".
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pelverix.bikeapp.navigation.ui.menu.NavigationSettingsMenu
import com.pelverix.bikeapp.navigation.ui.menu.SettingsLanguage
import com.pelverix.bikeapp.navigation.ui.menu.SettingsMapStyle
import com.pelverix.bikeapp.navigation.ui.menu.SettingsMapUpdate
import com.pelverix.bikeapp.navigation.ui.menu.SettingsSpeedometer
import com.pelverix.bikeapp.navigation.ui.menu.SettingsTrafficInfo
import com.pelverix.bikeapp.navigation.ui.menu.SettingsUnits
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The preview draws SettingsNavigationRoot with an empty back event inside a top-start Box.
 */
@Preview
@Composable
fun InteractiveMap_PreviewSettings() {
    Box(contentAlignment = Alignment.TopStart) {
        SettingsNavigationRoot {}
    }
}

@Composable
fun SettingsNavigationRoot(modifier: Modifier = Modifier, backPressEvent: () -> Unit) {
    // Remembered across recompositions; while true the BackHandler below is disabled, so a back
    // press goes to other handlers and cannot start a second forwarded event.
    var backPressHandled by remember {
        mutableStateOf(false)
    }

    val coroutineScope = rememberCoroutineScope()

    // The handler sets the flag, then launches a coroutine that waits one frame, calls
    // backPressEvent and clears the flag. If back is pressed twice before that frame, the second
    // press skips this handler.
    BackHandler(enabled = !backPressHandled) {
        Timber.d("back pressed")

        backPressHandled = true
        coroutineScope.launch {
            // The suspension lets the disabled handler state compose before the caller reacts to
            // the event.
            awaitFrame()
            backPressEvent()
            backPressHandled = false
        }
    }

    // The remembered controller keeps the back stack across recompositions; every route and
    // popBackStack call below goes through it.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = "main",
        modifier = modifier.background(color = Color.Unspecified.copy(alpha = 1f)),
    ) {
        // Each menu selection pushes its detail route on top of "main". onBackClicked
        // calls backPressEvent directly and skips the one-frame delay and the flag used by the
        // BackHandler.
        composable(route = "main", enterTransition = defaultEnterTransition("main"), exitTransition = defaultExitTransition("menu")) {

            NavigationSettingsMenu(
                onBackClicked = { backPressEvent() },
                onLanguageClicked = {
                    navController.navigate(route = "language")
                },
                onUnitsClicked = {
                    navController.navigate(route = "units")
                },
                onMapStyleClicked = {
                    navController.navigate(route = "mapStyle")
                },
                onMapUpdateClicked = {
                    navController.navigate(route = "mapUpdate")
                },
                onSpeedometerClicked = {
                    navController.navigate(route = "speedometer")
                },
                onTrafficInfoClicked = {
                    navController.navigate(route = "trafficInfo")
                }
            )
        }
        // All six detail routes use the same transition pair keyed to "main", and their onBackClicked
        // pops the top entry to return to the menu. The Boolean returned by popBackStack is
        // ignored.
        composable(
            route = "trafficInfo",
            enterTransition = defaultEnterTransition("main"),
            exitTransition = defaultExitTransition("main")
        ) {
            SettingsTrafficInfo(
                onBackClicked = {
                    navController.popBackStack()
                }
            )
        }
        composable(
            route = "mapStyle",
            enterTransition = defaultEnterTransition("main"),
            exitTransition = defaultExitTransition("main")
        ) {
            SettingsMapStyle(
                onBackClicked = {
                    navController.popBackStack()
                }
            )
        }
        composable(
            route = "mapUpdate",
            enterTransition = defaultEnterTransition("main"),
            exitTransition = defaultExitTransition("main")
        ) {
            SettingsMapUpdate(
                onBackClicked = {
                    navController.popBackStack()
                }
            )
        }
        composable(
            route = "units",
            enterTransition = defaultEnterTransition("main"),
            exitTransition = defaultExitTransition("main")
        ) {
            SettingsUnits(
                onBackClicked = {
                    navController.popBackStack()
                }
            )
        }
        composable(
            route = "speedometer",
            enterTransition = defaultEnterTransition("main"),
            exitTransition = defaultExitTransition("main")
        ) {
            SettingsSpeedometer(
                onBackClicked = {
                    navController.popBackStack()
                }
            )
        }
        composable(
            route = "language",
            enterTransition = defaultEnterTransition("main"),
            exitTransition = defaultExitTransition("main")
        ) {
            SettingsLanguage(
                onBackClicked = {
                    navController.popBackStack()
                }
            )
        }
    }
}

/**
 * NavHost runs the returned lambda on every transition into a destination. Example: units is
 * entered from "main", the initialState route equals initialRoute, and the screen slides in from
 * the right edge leftward over 500 ms. On a null result the transition is left to NavHost.
 */
fun defaultEnterTransition(initialRoute: String): (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?) {
    return {
        if (this.initialState.destination.route == initialRoute) {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(
                    500,
                ),
            )
        } else {
            null
        }
    }
}

/**
 * Mirrors the enter factory, but tests targetState. Example: leaving units for "main" matches
 * targetRoute, so units slides out to the right over 500 ms. Any other target returns null.
 */
fun defaultExitTransition(targetRoute: String): (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?) {
    return {
        if (this.targetState.destination.route == targetRoute) {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(
                    500,
                ),
            )
        } else {
            null
        }
    }
}
