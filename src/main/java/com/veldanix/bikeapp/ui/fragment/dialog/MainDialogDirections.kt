/*
 * Exposes three navigation actions without arguments, to the main screen, a no-internet dialog and
 * an update-required dialog, each forwarded unchanged to NavigationGraphMainDirections; the
 * private constructor leaves only the companion functions.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections

import com.veldanix.NavigationGraphMainDirections

@StabilityInferred(parameters = 0)
class MainDialogDirections private constructor() {
  public companion object {
    public fun toMainFragment(): NavDirections =
        NavigationGraphMainDirections.actionGlobalMainFragment()

    public fun toNoInternetDialog(): NavDirections =
        NavigationGraphMainDirections.actionGlobalNoInternetDialog()

    public fun toUpdateRequiredDialog(): NavDirections =
        NavigationGraphMainDirections.actionGlobalUpdateRequiredDialog()
  }
}
