/*
 * Supplies the navigation actions available from the VIN-missing dialog. The local action moves on
 * to VIN entry and carries selectedBikeModel as a Bundle argument under the same key that
 * VinMissingDialogFragmentArgs reads. The global garage actions are forwarded unchanged to
 * NavigationGraphGarageDirections. The class cannot be instantiated, and each factory call returns
 * a new NavDirections.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class VinMissingDialogDirections private constructor() {
    /**
     * Private, so callers only see the NavDirections returned by the factory. As a data class, it
     * compares equal whenever the model string matches.
     */
    private data class ActionVinMissingDialogFragmentToVinEnterDialogFragment(
        public val selectedBikeModel: String
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_vinMissingDialogFragment_to_vinEnterDialogFragment

        /**
         * A new Bundle is built on each access. For example, the model "X" is stored under
         * "selectedBikeModel", and the fromBundle side needs that exact key.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("selectedBikeModel", this.selectedBikeModel)
                return result
            }
    }

    public companion object {
        /**
         * Takes the model as a non-null String, so the receiving side's null check cannot be
         * triggered through this path.
         */
        public fun actionVinMissingDialogFragmentToVinEnterDialogFragment(selectedBikeModel:
                String): NavDirections = ActionVinMissingDialogFragmentToVinEnterDialogFragment(selectedBikeModel)

        public fun actionGlobalBluetoothConnectFragment(garageEntryId: String, parentFragmentId:
                Int): NavDirections =
                NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
                parentFragmentId)

        public fun actionGlobalConnectionSuccessfulDialog(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Arguments that are left out are forwarded as -1 or null exactly as declared.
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
