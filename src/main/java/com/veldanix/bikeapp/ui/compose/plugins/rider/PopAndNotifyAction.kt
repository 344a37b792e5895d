/*
 * Callback that always pops the back stack first and then asks syncSessionAction to dispatch a
 * sync for the bike. A null action means only the pop happens.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.navigation.NavHostController
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.SyncSessionAction

internal class PopAndNotifyAction(
  private val controller: NavHostController,
  private val syncSessionAction: SyncSessionAction?,
  private val bike: Bike
) : () -> Unit {
  override fun invoke() {
    controller.popBackStack()
    syncSessionAction?.startSync(bike)
  }
}
