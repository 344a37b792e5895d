/*
 * Callback that navigates the controller to a fixed route string.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.navigation.NavHostController

internal class OpenCompressedLogsAction(private val controller: NavHostController) :
  () -> Unit {
  override fun invoke() {
    // navigate throws if no destination in the graph matches this route.
    val route = "rc_compressedLogs"
    controller.navigate(route)
  }
}
