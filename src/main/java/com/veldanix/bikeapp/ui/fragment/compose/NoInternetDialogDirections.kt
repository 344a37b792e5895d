/*
 * Supplies the profile navigation graph's global no-internet dialog action through a holder class
 * that cannot be instantiated.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphProfileDirections

public class NoInternetDialogDirections private constructor() {
  public companion object {
    public fun noInternetDialog(): NavDirections =
        NavigationGraphProfileDirections.actionGlobalNoInternetDialog()
  }
}
