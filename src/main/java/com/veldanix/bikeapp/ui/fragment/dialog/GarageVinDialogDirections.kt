/*
 * Builds the NavDirections that a VIN-entry dialog hands to a NavController. One local action
 * carries the VIN of a different bike as its only argument, and the remaining global actions are
 * forwarded unchanged to NavigationGraphGarageDirections. The private constructor leaves the
 * companion factories as the only way in, and each call returns a new object, so nothing is shared
 * between navigations.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class GarageVinDialogDirections private constructor() {
    /**
     * Kept private so callers only ever see the NavDirections interface returned by the factory
     * below. Being a data class, two instances holding the same VIN compare equal.
     */
    private data class ActionVinForNavEnterDialogFragmentToVinDifferentDialogFragment(
        public val vinOfDifferentBike: String
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_vinForNavEnterDialogFragment_to_vinDifferentDialogFragment

        /**
         * Rebuilt on every read, so each navigation gets its own Bundle. For example, a VIN of
         * "ABC" is stored under the key "vinOfDifferentBike", which must match the name the
         * destination reads it back with.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("vinOfDifferentBike", this.vinOfDifferentBike)
                return result
            }
    }

    public companion object {
        public fun actionVinForNavEnterDialogFragmentToVinDifferentDialogFragment(vinOfDifferentBike: String):
                NavDirections = ActionVinForNavEnterDialogFragmentToVinDifferentDialogFragment(vinOfDifferentBike)

        public fun actionGlobalBluetoothConnectFragment(garageEntryId: String, parentFragmentId: Int):
                NavDirections =
                NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
                parentFragmentId)

        public fun actionGlobalConnectionSuccessfulDialog(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Omitted arguments are forwarded as the declared -1 or null, so a caller that passes only
         * errorText still sends -1 for all three resource arguments.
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
