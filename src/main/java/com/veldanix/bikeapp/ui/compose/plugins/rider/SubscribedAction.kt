/*
 * Binds a controller and logger to subscribed and exposes it as a no-argument callback.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.navigation.NavHostController
import com.veldanix.bikeapp.platform.AppLogger

class SubscribedAction(
    private val controller: NavHostController,
    private val logger: AppLogger?
) : () -> Unit {
    override fun invoke() {
        controller.onSubscribed(logger)
    }
}
