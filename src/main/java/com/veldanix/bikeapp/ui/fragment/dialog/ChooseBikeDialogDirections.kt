/*
 * Provides the directions used by the bike chooser: a private action back to the garage screen
 * that carries an optional garage entry id, plus the same global dialog shortcuts as the other
 * direction holders. Callers reach everything through the companion because the constructor is
 * private.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class ChooseBikeDialogDirections private constructor() {

    /**
     * garageEntryId is nullable, so the garage action can be built without an entry id.
     */
    private data class ActionChooseBikeToGarage(
        val garageEntryId: String?
    ) : NavDirections {
        override val actionId = R.id.action_ChooseBikeForGpxImportFragment_to_GarageFragment
        /**
         * putString stores a null id under its key, so the key is present in the bundle even when
         * no id was given.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("garageEntryId", garageEntryId)
            }

        override fun toString(): String =
            "ActionChooseBikeForGpxImportFragmentToGarageFragment(garageEntryId=$garageEntryId)"
    }

    companion object ChooseBikeGlobalActions {
        /**
         * Returns the private class typed as NavDirections; equal ids give equal directions
         * through data class equality.
         */
        fun chooseBikeDirections(garageEntryId: String?): NavDirections =
            ActionChooseBikeToGarage(garageEntryId)

        fun noInternetDirections() = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

        /**
         * The defaults of -1 and null are forwarded as given to the graph's custom error action.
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
