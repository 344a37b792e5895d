/*
 * Exposes the garage graph's global destinations as NavDirections factories in one companion
 * object: Bluetooth connect, connection results, custom and generic errors, progress, FAQ and no
 * internet. Every function is a stateless pass-through to NavigationGraphGarageDirections, so the
 * functions can be called in any order. The caller is responsible for handing the result to its
 * navigation controller.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

/**
 * The constructor is private, so the functions are reached only through the companion object
 * GarageDialogNavigationActions.
 */
class GarageDialogNavigation private constructor() {
    companion object GarageDialogNavigationActions {
        public fun bluetoothConnect(
            garageEntryId: String,
            parentFragmentId: Int
        ): NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
            garageEntryId, parentFragmentId)

        public fun connectionSuccessfulDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Each argument has a default of -1 or null, and the defaults reach the action unchanged.
         * A caller may therefore pass any subset, for example only errorText.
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
