/*
 * Produces NavDirections for leaving the legal settings screen: the settings graph's shared error
 * and no-internet dialogs, plus four moves to sibling settings screens. The shared dialogs come
 * from NavigationGraphSettingsDirections. The four local moves wrap an action id in
 * ActionOnlyNavDirections, since they carry no arguments.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections
import com.veldanix.R

class LegalSettingsNavigation private constructor() {
    companion object LegalSettingsNavigationActions {
        public fun genericErrorDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

        public fun noInternetDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()

        /**
         * These ids must be actions available from the current destination when used, or
         * NavController rejects the navigation.
         */
        public fun legalToGeneralAppSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_legalSettingsFragment_to_generalAppSettingsFragment)

        public fun legalToNavigationSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_legalSettingsFragment_to_navigationSettingsFragment)

        public fun legalToRidingCoachSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_legalSettingsFragment_to_ridingCoachSettingsFragment)

        public fun legalToRsaSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_legalSettingsFragment_to_rsaSettingsFragment)
    }
}
