/*
 * Builds the NavDirections that the Bluetooth pairing screen can follow. The global actions shared
 * with the garage graph are forwarded to NavigationGraphGarageDirections, and the screen's one
 * local action, to the bike list, takes no arguments. Callers pass the result to a NavController,
 * and no instance of the class is ever made.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class BluetoothPairingFragmentDirections private constructor() {
    companion object Companion {
        public fun globalBluetoothConnect(garageEntryId: String, parentFragmentId: Int): NavDirections =
            NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)

        public fun globalConnectionSuccessfulDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Defaults of -1 and null are forwarded as given, in the global action's parameter order.
         * For example, passing only errorText sends -1, -1, the text and -1.
         */
        public fun globalCustomErrorDialog(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1,
        ): NavDirections = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(
            errorTextRes, errorHeaderRes, errorText, additionalBtnTextRes
        )

        public fun globalEstablishingConnectionDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

        public fun globalFaqFragment(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalFaqFragment()

        public fun globalGenericErrorDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        public fun globalIndeterminateProgressDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        public fun globalMotorbikeConnectionSuccessDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

        public fun globalNoInternetDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

        /**
         * Only a resource id is needed here, so ActionOnlyNavDirections is used and its arguments
         * Bundle is empty.
         */
        public fun actionToBikeListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_bluetoothPairingFragment_to_bikeListFragment)
    }
}
