/*
 * Supplies the NavDirections for the settings graph's global generic error and no-internet
 * dialogs. The private constructor keeps callers on the companion's helpers, which only forward to
 * generated actions.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import androidx.navigation.NavDirections

import com.veldanix.NavigationGraphSettingsDirections

class SettingsDialogNavigation private constructor() {

    companion object {

        /**
         * Navigation destination for generic error dialog display
         */
        fun toGenericError(): NavDirections {
            return NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()
        }

        fun toNoInternet(): NavDirections {
            return NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()
        }
    }
}
