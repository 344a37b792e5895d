/*
 * Returns NavDirections for the settings graph's global generic error and no-internet dialogs.
 * Neither function takes arguments, and both simply delegate to NavigationGraphSettingsDirections.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections

class SettingsDialogNavigation private constructor() {
    companion object SettingsDialogNavigationActions {

        public fun genericErrorDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

        public fun noInternetDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()
    }
}
