/*
 * Exposes only two settings-graph global actions, the generic error dialog and the no-internet
 * dialog. Each takes no parameters and returns the graph's own NavDirections unchanged.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections

/**
 * Contains shared navigation destinations that can be used in various fragments located in
 * Settings navigation graph.
 */
class SettingsDirections2 private constructor() {
    companion object {
        fun toGenericErrorDialog(): NavDirections {
            return NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()
        }

        fun toNoInternetDialog(): NavDirections {
            return NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()
        }
    }
}
