/*
 * Exposes the main graph's three global actions as static factories returning NavDirections. Each
 * one forwards directly and takes no arguments, and the private constructor leaves only the
 * companion usable.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphMainDirections

class  MainGlobalDirections private constructor() {
  companion object {
    public fun toMainFragment(): NavDirections =
        NavigationGraphMainDirections.actionGlobalMainFragment()

    public fun toNoInternet(): NavDirections =
        NavigationGraphMainDirections.actionGlobalNoInternetDialog()

    public fun toUpdateRequired(): NavDirections =
        NavigationGraphMainDirections.actionGlobalUpdateRequiredDialog()
  }
}
