/*
 * Builds NavDirections for moves out of the garage dialogs: a private data class carries the VIN
 * string for the step from VIN entry to the different-VIN dialog, and the companion forwards every
 * other request to a global action of the garage navigation graph. The private constructor leaves
 * the companion as the only entry point, and callers hand the result to navigation.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class GarageDialogDirections2 private constructor() {

    private data class ActionVinEnterToVinDifferent(
        val vinOfDifferentBike: String
    ) : NavDirections {
        override val actionId = R.id.action_vinEnterDialogFragment_to_vinDifferentDialogFragment
        /**
         * Builds a new Bundle on every read, so a caller that edits the returned bundle never
         * changes what later reads return.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("vinOfDifferentBike", vinOfDifferentBike)
            }

        override fun toString(): String =
            "ActionVinEnterDialogFragmentToVinDifferentDialogFragment(vinOfDifferentBike=$vinOfDifferentBike)"
    }

    companion object GlobalDialogActions {
        /**
         * Declared as NavDirections so callers never see the private class; two calls with the
         * same VIN give equal results, because equality comes from the data class.
         */
        fun vinDifferentDirections(vinOfDifferentBike: String): NavDirections = ActionVinEnterToVinDifferent(vinOfDifferentBike = vinOfDifferentBike)

        fun genericErrorDirections() = NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        fun noInternetDirections() = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

        /**
         * Defaults pass through unchanged, so customErrorDirections(errorText = "x") sends -1, -1,
         * "x", -1 to the graph's action.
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
