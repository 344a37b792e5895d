/*
 * Confirm callback for the consent step: it always calls controller.onStart(appLogger) first, then
 * checks isSubscribed.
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
    controller.onStart(appLogger)
    // The LIT Pro account is only created when a subscription exists.
    if (isSubscribed()) {
      // The safe call means a null createAccountAction skips creation even when a subscription
      // exists.
      createAccountAction?.startAccountCreation()
    }
  }
}
