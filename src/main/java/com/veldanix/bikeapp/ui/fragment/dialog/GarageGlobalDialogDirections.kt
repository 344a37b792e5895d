/*
 * Gives garage screens static access to the global actions of the garage navigation graph without
 * creating an instance. Each factory passes its arguments, in the same order, to
 * NavigationGraphGarageDirections and returns the NavDirections built there, so action ids and
 * argument keys are decided there. Only the actions listed here can be reached through this class.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

class GarageGlobalDialogDirections private constructor() {
    public companion object {
        /**
         * Neither value is checked here, so an empty garageEntryId is forwarded as is.
         */
        public fun actionGlobalBluetoothConnectFragment(garageEntryId: String, parentFragmentId:
                Int): NavDirections =
                NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
                parentFragmentId)

        public fun actionGlobalConnectionSuccessfulDialog(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Every argument is optional; any that are left out arrive downstream as the -1 or null
         * declared here.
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
