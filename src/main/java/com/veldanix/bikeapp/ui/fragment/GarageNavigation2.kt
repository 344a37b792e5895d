/*
 * Gathers the garage graph's global actions in one companion object, so callers get NavDirections
 * for the Bluetooth connect screen and for the connection, error, progress, FAQ and no-internet
 * destinations without using NavigationGraphGarageDirections directly. Each function only forwards
 * its arguments and returns the result. The caller does the navigation itself, for example through
 * a NavController. No state is kept, so the functions may be called in any order.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

/**
 * The private constructor leaves the companion object as the only entry point, because the class
 * cannot be instantiated from outside.
 */
class GarageNavigation2 private constructor() {
    companion object GarageNavigationActions {
        public fun bluetoothConnect(
            garageEntryId: String,
            parentFragmentId: Int
        ): NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
            garageEntryId, parentFragmentId)

        public fun connectionSuccessfulDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * All four parameters are optional, and the defaults of -1 and null are forwarded
         * unchanged. A caller can therefore set only the text, or only the resource ids.
         */
        public fun customErrorDialog(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1
        ): NavDirections =
            NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes, errorText, additionalBtnTextRes)

        public fun establishingConnectionDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

        public fun faqFragment(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalFaqFragment()

        public fun genericErrorDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        public fun indeterminateProgressDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        public fun motorbikeConnectionSuccessDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

        public fun noInternetDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
    }
}
