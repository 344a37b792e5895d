/*
 * Provides factories for the settings graph's global generic-error and no-internet dialog actions.
 * Both return ActionOnlyNavDirections, so no arguments are passed.
 */
package com.veldanix

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationGraphSettingsDirections private constructor() {
  companion object {
    public fun actionGlobalGenericErrorDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_genericErrorDialog)

    public fun actionGlobalNoInternetDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_noInternetDialog)
  }
}
