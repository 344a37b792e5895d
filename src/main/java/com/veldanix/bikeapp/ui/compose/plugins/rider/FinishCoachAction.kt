/*
 * Finish callback: it calls finish on the riding coach service and then pops one back stack entry,
 * and a null dependency skips its step.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.navigation.NavController
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

internal class FinishCoachAction(
  private val ridingCoachService: RidingCoachService?,
  private val navController: NavController?
) : () -> Unit {
  override fun invoke() {
    ridingCoachService?.finish()
    navController?.popBackStack()
  }
}
