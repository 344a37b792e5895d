/*
 * Fits the developer options screen to the content signature of a navigation destination. invoke
 * takes the animated scope and the back-stack entry and renders developerOptions with the app
 * component, login manager, store and logger held since construction.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.RealmStore

class DeveloperOptionsMainContent(
    private val appComponent: AppComponent,
    private val loginManager: LoginManager,
    private val realm: RealmStore,
    private val appLogger: AppLogger,
    private val navController: NavController,
    private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The up action wraps the plain controller and the route action wraps the host controller,
        // and both wrappers are built again on every recomposition of this call.
        developerOptions(
            navigationActions = NavigateUpAction(navController),
            navigationRouteAction = NavigateToRouteAction(navHostController),
            appComponent = appComponent,
            loginManager = loginManager,
            realm = realm,
            appLogger = appLogger,
        )
    }
}
