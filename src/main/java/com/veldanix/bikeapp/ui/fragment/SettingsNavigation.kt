/*
 * Supplies NavDirections for the settings graph's global generic error and no-internet dialogs.
 * Both functions take no arguments and only delegate to NavigationGraphSettingsDirections.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections

class SettingsNavigation private constructor() {
    companion object SettingsNavigationActions {
        public fun genericErrorDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

        public fun noInternetDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()
    }
}
