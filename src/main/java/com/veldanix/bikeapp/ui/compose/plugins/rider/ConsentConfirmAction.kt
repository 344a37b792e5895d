/*
 * Confirm callback for the consent step: it always calls start(controller, appLogger) first, then
 * checks hasSubscription.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.navigation.NavHostController
import com.veldanix.bikeapp.actions.CreateAccountOnLitProAction
import com.veldanix.bikeapp.platform.AppLogger

internal class ConsentConfirmAction(
  private val controller: NavHostController,
  private val appLogger: AppLogger?,
  private val createAccountAction: CreateAccountOnLitProAction?
) : () -> Unit {
  override fun invoke() {
    start(controller, appLogger)
    // The LIT Pro account is only created when a subscription exists.
    if (hasSubscription()) {
      // The safe call means a null createAccountAction skips creation even when a subscription
      // exists.
      createAccountAction?.start()
    }
  }
}
