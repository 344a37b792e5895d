/*
 * Exposes the garage graph's global actions to the garage entry dialog as static factories on a
 * class that cannot be instantiated. Every function is a single delegation to
 * NavigationGraphGarageDirections with its parameters in the same order, so the returned
 * NavDirections, including its action id and argument keys, comes entirely from there.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

class GarageEntryDialogDirections private constructor() {
    public companion object {
        /**
         * Both values become arguments of the resulting action without any validation, so a blank
         * id still navigates.
         */
        public fun actionGlobalBluetoothConnectFragment(garageEntryId: String, parentFragmentId:
                Int): NavDirections =
                NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
                parentFragmentId)

        public fun actionGlobalConnectionSuccessfulDialog(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Named arguments let a caller set any subset; the rest are forwarded as -1 or null.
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
