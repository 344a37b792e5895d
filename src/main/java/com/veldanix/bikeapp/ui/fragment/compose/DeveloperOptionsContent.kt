/*
 * Builds the developer options screen by taking every dependency from the hosting fragment's Koin
 * scope and handing them to the developerOptions composable. The fragment also supplies the
 * navigation controller, so content needs a fragment that sits inside a NavHost.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.ui.compose.devoptions.developerOptions
import org.koin.android.ext.android.getKoinScope

class DeveloperOptionsContent(
    private val fragment: DeveloperOptionsFragment,
) {

    @Composable
    fun content(
        appState: AppComponent,
    ) {
        val navController = fragment.findNavController()
        val loginManager = fragment.getKoinScope().get<LoginManager>()
        val realmStore = fragment.getKoinScope().get<RealmStore>()
        val logger = fragment.getKoinScope().get<AppLogger>()

        // Arguments fetched without a type argument get their type from the parameters of
        // developerOptions. Each one therefore needs a matching Koin definition, or resolution
        // fails when this composable runs.
        developerOptions(
            appState = appState,
            navController = navController,
            loginManager = loginManager,
            realmStore = realmStore,
            featureToggleRepo = fragment.getKoinScope().get(),
            appSettings = fragment.getKoinScope().get(),
            developerAction = fragment.getKoinScope().get(),
            navigationData = fragment.getKoinScope().get(),
            deleteRouteAction = fragment.getKoinScope().get(),
            deleteRouteImageAction = fragment.getKoinScope().get(),
            logger = logger,
        )

    }
}
