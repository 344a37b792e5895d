/*
 * Groups the settings graph's global generic-error and no-internet dialog actions in a holder
 * class that cannot be instantiated. Each call delegates to that graph's own directions.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections

public class SettingsDialogDirections private constructor() {
  public companion object {
    public fun genericErrorDialog(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

    public fun noInternetDialog(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()
  }
}
