/*
 * Static factories returning the main graph's global actions for the main fragment, no-internet
 * and update-required screens. None of them take arguments, and the private constructor blocks
 * instances.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphMainDirections

class  MainRouteDirections private constructor() {
  companion object {
    public fun toMainFragment(): NavDirections =
        NavigationGraphMainDirections.actionGlobalMainFragment()

    public fun toNoInternet(): NavDirections =
        NavigationGraphMainDirections.actionGlobalNoInternetDialog()

    public fun toUpdateRequired(): NavDirections =
        NavigationGraphMainDirections.actionGlobalUpdateRequiredDialog()
  }
}
