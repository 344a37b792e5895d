/*
 * Draws the riding coach footer as a navigation destination. Its confirm callback runs gpsConfirm
 * with the shared controller and logger, and back goes straight to the injected callback.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldanix.bikeapp.platform.AppLogger

class RidingCoachFooterContent(
    private val onBack: () -> Unit,
    private val controller: NavHostController,
    private val logger: AppLogger
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        RidingCoachTopBar(confirm = { controller.onGpsConfirm(logger) }, onBack)
    }
}
