/*
 * Callback passed as onOpenAutoLogging that forwards to autoLoggingConfigured with the controller
 * and optional logger.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.navigation.NavHostController
import com.veldanix.bikeapp.platform.AppLogger

internal class AutoLoggingOpenAction(
  private val controller: NavHostController,
  private val appLogger: AppLogger?
) : () -> Unit {
  override fun invoke() {
    controller.onAutoLoggingConfigured(appLogger)
  }
}
