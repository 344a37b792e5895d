/*
 * Renders a single action button for a navigation destination, with an OpenDeveloperAction built
 * around the host controller held since construction.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class DeveloperOptionsSecondaryContent(
    private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        showActionButton(action = OpenDeveloperAction(navHostController))
    }
}
