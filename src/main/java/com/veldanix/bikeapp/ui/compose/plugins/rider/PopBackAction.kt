/*
 * Back callback that pops the top entry off the controller's back stack.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.navigation.NavHostController

internal class PopBackAction(private val controller: NavHostController) : () -> Unit {
  override fun invoke() {
    controller.popBackStack()
  }
}
