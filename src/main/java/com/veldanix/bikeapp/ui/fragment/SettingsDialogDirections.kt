/*
 * Exposes the settings graph's global no-internet and generic-error dialog actions through a
 * companion object. Both delegate to NavigationGraphSettingsDirections, and the class itself
 * cannot be instantiated.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections

class SettingsDialogDirections private constructor() {

    companion object SettingsDialogActions {
        // Navigates to NoInternetDialog
        fun actionToNoInternetDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()

        // Navigates to GenericErrorDialog
        fun actionToGenericErrorDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()
    }
}
