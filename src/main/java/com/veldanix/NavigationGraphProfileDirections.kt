/*
 * Provides a single factory that returns argument-free directions for the no-internet dialog
 * action.
 */
package com.veldanix

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationGraphProfileDirections private constructor() {
  companion object {
    public fun actionGlobalNoInternetDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_noInternetDialog)
  }
}
