/*
 * Destination content for the overview screen. It renders RidingCoachLitProOverview with the
 * service, the bike model's articleId and the enabled flag.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

internal class LitProOverviewComposable(
  private val ridingCoachService: RidingCoachService?,
  private val bike: Bike,
  private val enabled: Boolean,
  private val navController: NavController
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
  ) {
    RidingCoachLitProOverview(
      service = ridingCoachService,
      onFinish = FinishCoachAction(ridingCoachService, navController),
      articleId = bike.bikeModel.articleId,
      enabled = enabled,
    )
  }
}
