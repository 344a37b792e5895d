/*
 * Setup callback used as onSetup, which calls intro with the navigation controller and optional
 * logger.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.navigation.NavHostController
import com.veldanix.bikeapp.platform.AppLogger

internal class CoachSetupAction(
  private val controller: NavHostController,
  private val appLogger: AppLogger?
) : () -> Unit {
  override fun invoke() {
    controller.onIntro(appLogger)
  }
}
