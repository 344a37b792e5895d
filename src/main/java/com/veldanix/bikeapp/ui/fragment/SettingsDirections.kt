/*
 * Gives the settings screen NavDirections for two global dialogs by delegating to the settings
 * graph's generated directions. The private constructor leaves the companion as the only entry
 * point.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections

class SettingsDirections private constructor() {
    companion object {
        fun toGenericErrorDialog(): NavDirections = NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

        fun toNoInternetDialog(): NavDirections = NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()
    }
}
