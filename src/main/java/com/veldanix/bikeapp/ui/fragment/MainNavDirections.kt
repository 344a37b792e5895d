/*
 * Wraps the main graph's global actions for the main fragment, no-internet and update-required
 * destinations in argument-free static factories that forward to the graph and return its
 * NavDirections.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphMainDirections

class  MainNavDirections private constructor() {
  companion object {
    public fun toMainFragment(): NavDirections =
        NavigationGraphMainDirections.actionGlobalMainFragment()

    public fun toNoInternet(): NavDirections =
        NavigationGraphMainDirections.actionGlobalNoInternetDialog()

    public fun toUpdateRequired(): NavDirections =
        NavigationGraphMainDirections.actionGlobalUpdateRequiredDialog()
  }
}
