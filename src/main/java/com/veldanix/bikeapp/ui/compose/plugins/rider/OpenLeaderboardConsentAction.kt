/*
 * Callback that navigates the controller to the leaderboard consent route.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.navigation.NavHostController

internal class OpenLeaderboardConsentAction(
  private val controller: NavHostController
) : () -> Unit {
  override fun invoke() {
    // navigate throws if no destination in the graph matches this route.
    val route = "rc_leaderboard_consent"
    controller.navigate(route)
  }
}
