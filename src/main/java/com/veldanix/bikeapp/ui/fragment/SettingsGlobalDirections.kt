/*
 * Static factories for the settings graph's global error and no-internet actions, each forwarded
 * unchanged and carrying no arguments, for callers to pass to navigate.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections

class  SettingsGlobalDirections private constructor() {
  companion object {
    public fun toGenericError(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

    public fun toNoInternet(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()
  }
}
