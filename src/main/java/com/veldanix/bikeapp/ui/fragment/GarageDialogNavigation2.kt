/*
 * Builds navigation directions for the global actions of the garage navigation graph, such as the
 * error, progress, connection and FAQ destinations. The private constructor leaves the companion
 * functions as the only entry points. Each function only forwards to the generated graph
 * directions and returns a NavDirections for a navigation controller.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

class GarageDialogNavigation2 private constructor() {
    companion object {
        fun noInternetDialog(): NavDirections = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
        /**
         * Every argument defaults to -1 or null and is forwarded in the same order, so a caller
         * can name only what it needs. For example, customErrorDialog(errorText = s) sends -1, -1,
         * s, -1.
         */
        fun customErrorDialog(errorTextRes: Int = -1, errorHeaderRes: Int = -1,
                              errorText: String? = null, additionalBtnTextRes: Int = -1): NavDirections =
                NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes, errorText, additionalBtnTextRes)

        fun indeterminateProgressDialog(): NavDirections
                = NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        fun genericErrorDialog(): NavDirections = NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        fun establishingConnectionDialog(): NavDirections
                = NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()
        fun faqFragment(): NavDirections = NavigationGraphGarageDirections.actionGlobalFaqFragment()

        fun connectionSuccessfulDialog(): NavDirections
                = NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Both values are forwarded unchanged and in this order, and the resulting directions
         * carry them as the destination's arguments.
         */
        fun bluetoothConnect(garageEntryId: String, parentFragmentId: Int): NavDirections
                = NavigationGraphGarageDirections
                .actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)

        fun motorbikeConnectionSuccessDialog(): NavDirections
                = NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()
    }
}
