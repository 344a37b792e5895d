/*
 * Collects the garage graph's global actions as static factories for dialogs that share them. Each
 * one forwards its parameters unchanged to NavigationGraphGarageDirections and returns the
 * NavDirections built there. Because the class has only a private constructor and a companion,
 * callers use it through its class name, and it keeps no state between calls.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

class GarageCommonDialogDirections private constructor() {
    public companion object {
        /**
         * garageEntryId and parentFragmentId become the action's arguments; nothing here checks
         * them.
         */
        public fun actionGlobalBluetoothConnectFragment(garageEntryId: String, parentFragmentId:
                Int): NavDirections =
                NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
                parentFragmentId)

        public fun actionGlobalConnectionSuccessfulDialog(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Unset arguments are forwarded as the -1 or null declared here, for example three
         * resource ids of -1 when only errorText is given.
         */
        public fun actionGlobalCustomErrorDialog(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1,
        ): NavDirections =
                NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes,
                errorHeaderRes, errorText, additionalBtnTextRes)

        public fun actionGlobalEstablishingConnectionDialog(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

        public fun actionGlobalFaqFragment(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalFaqFragment()

        public fun actionGlobalGenericErrorDialog(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        public fun actionGlobalIndeterminateProgressDialog(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        public fun actionGlobalMotorbikeConnectionSuccessDialog(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

        public fun actionGlobalNoInternetDialog(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
    }
}
