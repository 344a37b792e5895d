/*
 * Renders the feature toggles section for a navigation destination. It passes that section a
 * FeatureTogglesNavigation over the host controller and the toggle repository held since
 * construction.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.LocalFeatureToggleRepo

class DeveloperOptionsTertiaryContent(
    private val appComponent: AppComponent,
    private val featureToggles: LocalFeatureToggleRepo,
    private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The connections are read from the app component on every recomposition, not once at
        // construction.
        featureTogglesSection(
            navigationActions = FeatureTogglesNavigation(navHostController),
            internalConnections = appComponent.internalConnections(),
            featureToggles = featureToggles,
        )
    }
}
