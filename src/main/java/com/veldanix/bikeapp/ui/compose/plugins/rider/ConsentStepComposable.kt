/*
 * Destination content for the consent step, shaped as a navigation-compose content lambda. It
 * builds a ConsentConfirmAction from its constructor fields, hands it to runOnSuccess with the
 * subscription repository status, and then calls showStartScreen.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.CreateAccountOnLitProAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.ui.compose.global.runOnSuccess

internal class ConsentStepComposable(
  private val controller: NavHostController,
  private val appLogger: AppLogger?,
  private val createAccountAction: CreateAccountOnLitProAction?
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
  ) {
    // The callback carries its own controller, logger and account action, because runOnSuccess
    // decides when it runs.
    val handleConfirm = ConsentConfirmAction(controller, appLogger, createAccountAction)

    runOnSuccess(
      AppContainer.getInstance().plans().status,
      handleConfirm
    )

    RidingCoachStartScreen()
  }
}
