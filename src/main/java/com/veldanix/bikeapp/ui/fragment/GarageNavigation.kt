/*
 * Collects the garage graph's global navigation actions behind one companion object, so callers
 * build NavDirections here instead of calling the generated NavigationGraphGarageDirections
 * directly. Each function only forwards its arguments to the matching generated action.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

/**
 * The private constructor prevents instances; callers use the companion, as in
 * GarageNavigation.faq().
 */
class GarageNavigation private constructor() {

    companion object Actions {

        /**
         * Both values are passed on unchanged and in this order as the action's arguments.
         */
        fun bluetoothConnect(garageEntryId: String, parentFragmentId: Int): NavDirections =
            NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
                garageEntryId,
                parentFragmentId
            )

        fun connectionSuccessful(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Every argument has a default, so customError() with no arguments passes -1 for all three
         * resource ids and null for errorText.
         */
        fun customError(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1
        ): NavDirections =
            NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(
                errorTextRes,
                errorHeaderRes,
                errorText,
                additionalBtnTextRes
            )

        fun establishingConnection(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

        fun faq(): NavDirections = NavigationGraphGarageDirections.actionGlobalFaqFragment()

        fun genericError(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        fun indeterminateProgress(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        fun motorbikeConnectionSuccess(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

        fun noInternet(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

    }
}
