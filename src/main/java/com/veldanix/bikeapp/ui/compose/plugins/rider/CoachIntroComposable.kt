/*
 * Destination content for the coach intro. It renders RidingCoachIntro for the bike and forwards
 * the dismiss callback, the intro-seen persistence action and the riding coach service unchanged.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.PersistServiceBookletIntroSeenAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

internal class CoachIntroComposable(
  private val bike: Bike,
  private val onDismiss: () -> Unit,
  private val persistServiceBookletIntroSeenAction: PersistServiceBookletIntroSeenAction?,
  private val ridingCoachService: RidingCoachService?,
  private val controller: NavHostController,
  private val appLogger: AppLogger?
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
  ) {
    RidingCoachIntro(
      activeBike = bike,
      onDismiss = onDismiss,
      onSetup = CoachSetupAction(controller, appLogger),
      persistIntroSeen = persistServiceBookletIntroSeenAction,
      ridingCoachService = ridingCoachService,
    )
  }
}
