/*
 * Destination content for the auto-logging step. It renders RidingCoachAutoLoggingConsent for the
 * given bike and passes the dismiss callback and SetAutoLoggingAction through unchanged.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.ui.compose.consents.RidingCoachAutoLoggingConsent

internal class AutoLoggingStepComposable(
  private val bike: Bike,
  private val onDismiss: () -> Unit,
  private val setAutoLoggingAction: SetAutoLoggingAction?,
  private val controller: NavHostController,
  private val appLogger: AppLogger?
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
  ) {
    RidingCoachAutoLoggingConsent(
      selectedBike = bike,
      onReset = onDismiss,
      onContinue = AutoLoggingOpenAction(controller, appLogger),
      setAutoLogging = setAutoLoggingAction,
    )
  }
}
