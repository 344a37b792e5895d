/*
 * Offers NavDirections from the riding coach auto-logging screen: the settings graph's global
 * error and no-internet dialogs, and an argument-free action to lpMain wrapped in
 * ActionOnlyNavDirections.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections
import com.veldanix.R

class RidingCoachNavigation private constructor() {
    companion object RidingCoachNavigationActions {
        public fun genericErrorDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

        public fun noInternetDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()

        public fun ridingCoachToLpMain(): NavDirections =
            ActionOnlyNavDirections(R.id.action_ridingCoachAutoLoggingFragment_to_lpMain)
    }
}
