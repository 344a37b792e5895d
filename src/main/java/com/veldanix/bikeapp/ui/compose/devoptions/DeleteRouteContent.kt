/*
 * Renders route actions for a navigation destination by passing every dependency held since
 * construction straight into showRouteActions. The class keeps no state of its own. The store,
 * settings, navigation data and both delete actions come in through the constructor, and
 * invoke only adds a DeleteRouteNavigation built from the host controller.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.actions.DeveloperAction
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteImageAction
import com.pelverix.navigation.data.PmagNavigationData

class DeleteRouteContent(
    private val appComponent: AppComponent,
    private val realm: RealmStore,
    private val appSettings: AppSettings,
    private val developerAction: DeveloperAction,
    private val navigationData: PmagNavigationData,
    private val deleteRouteAction: DeleteRouteAction,
    private val deleteRouteImageAction: DeleteRouteImageAction,
    private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // A new DeleteRouteNavigation wrapper is created on each recomposition. Every other
        // argument is the same instance for the lifetime of this object.
        showRouteActions(
            navigation = DeleteRouteNavigation(navHostController),
            appComponent = appComponent,
            realm = realm,
            appSettings = appSettings,
            developerAction = developerAction,
            navigationData = navigationData,
            deleteRouteAction = deleteRouteAction,
            deleteRouteImageAction = deleteRouteImageAction,
        )
    }
}
