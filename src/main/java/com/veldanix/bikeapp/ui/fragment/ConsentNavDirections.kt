/*
 * Actions the consent screen takes when loading or saving the consents fails: the offline notice
 * and the general error dialog, both global actions of the settings graph.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections

class ConsentNavDirections private constructor() {
    object actions {
        fun toOfflineNotice(): NavDirections = NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()

        fun toGeneralError(): NavDirections = NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()
    }
}
