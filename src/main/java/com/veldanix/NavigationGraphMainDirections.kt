/*
 * Provides factory functions for three global actions of the main graph. Each returns an
 * ActionOnlyNavDirections that carries an action id and no arguments.
 */
package com.veldanix

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationGraphMainDirections private constructor() {
  companion object {
    public fun actionGlobalMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_mainFragment)

    public fun actionGlobalNoInternetDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_noInternetDialog)

    public fun actionGlobalUpdateRequiredDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_updateRequiredDialog)
  }
}
