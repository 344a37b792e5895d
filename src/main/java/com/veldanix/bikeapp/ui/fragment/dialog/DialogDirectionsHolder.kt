/*
 * Gathers shortcuts to the garage graph's global dialog and fragment actions behind a companion,
 * with a private constructor so no instance is ever made. Each method only forwards its arguments
 * to the graph's action builder and returns the result for a caller to navigate with.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import com.veldanix.NavigationGraphGarageDirections

class DialogDirectionsHolder private constructor() {

    companion object GlobalDialogActions {
        fun noInternetDirections() = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

        /**
         * Every parameter has a default, so callers name only what they set; omitted resource ids
         * arrive as -1 and an omitted text as null.
         */
        fun customErrorDirections(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1
        ) = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(
            errorTextRes,
            errorHeaderRes,
            errorText,
            additionalBtnTextRes
        )

        fun indeterminateProgressDirections() =
            NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        fun genericErrorDirections() = NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        /**
         * Both values reach the action in the order given, and nothing here checks them.
         */
        fun bluetoothConnectDirections(garageEntryId: String, parentFragmentId: Int) =
            NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
                garageEntryId,
                parentFragmentId
            )

        fun establishingConnectionDirections() =
            NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

        fun connectionSuccessfulDirections() = NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        fun motorbikeConnectionSuccessDirections() = NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

        fun faqDirections() = NavigationGraphGarageDirections.actionGlobalFaqFragment()
    }
}
