/*
 * Builds NavDirections objects for destinations in the garage navigation graph. Most factories
 * forward to global actions on NavigationGraphGarageDirections. The sag assistant info dialog
 * instead uses a private data class that packs three resource ids into a Bundle under fixed keys.
 * No state is kept: each call returns a new directions object.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

/**
 * The private constructor keeps the class from being created, so every factory is reached through
 * the GarageDialogActions companion.
 */
class GarageNavDirections private constructor() {

    companion object GarageDialogActions {
        // region Destinations
        fun sagAssistantInfoDialog(
            titleResId: Int,
            unitResId: Int,
            bodyResId: Int,
        ): NavDirections = SagAssistantInfoDialogArgs(titleResId, unitResId, bodyResId)

        // Navigates to BluetoothConnectFragment
        fun actionToBluetoothConnectFragment(
            garageEntryId: String,
            parentFragmentId: Int,
        ): NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
            garageEntryId, parentFragmentId
        )

        // Navigates to EstablishingConnectionDialog
        fun actionToEstablishingConnectionDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

        // Navigates to MotorbikeConnectionSuccessDialog
        fun actionToMotorbikeConnectionSuccessDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

        // Navigates to IndeterminateProgressDialog
        fun actionToIndeterminateProgressDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        // Navigates to ConnectionSuccessfulDialog
        fun actionToConnectionSuccessfulDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        // Navigates to NoInternetDialog
        fun actionToNoInternetDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

        /**
         * Takes no arguments, unlike actionToCustomErrorDialog, so the dialog receives no error
         * text or header.
         */
        fun actionToGenericErrorDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        /**
         * Every parameter has a default, so callers pass only what they need. The -1 and null
         * defaults are forwarded unchanged as argument values, and the receiving dialog decides
         * how to read them.
         */
        fun actionToCustomErrorDialog(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1,
        ): NavDirections = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(
            errorTextRes, errorHeaderRes, errorText, additionalBtnTextRes
        )

        /**
         * This resolves through the garage graph's global action; SettingsNavDirections has its
         * own FAQ action tied to the settings fragment.
         */
        fun actionToFaqFragment(): NavDirections = NavigationGraphGarageDirections.actionGlobalFaqFragment()
    }

    /**
     * As a data class it compares by value, so two directions built with the same three ids are
     * equal.
     */
    private data class SagAssistantInfoDialogArgs(
        val titleResId: Int,
        val unitResId: Int,
        val bodyResId: Int,
    ) : NavDirections {
        /**
         * The action id is fixed, so this object always targets the one-button info dialog action,
         * whichever screen created it.
         */
        override val actionId: Int = R.id.action_sagAssistantFragment_to_navArgsOneButtonInfoDialogFragment

        override val arguments: Bundle
            get() {
                // The getter builds a new Bundle on every read, so changing a returned bundle
                // never affects later reads.
                val result = Bundle()
                // These keys must match the argument names the destination reads, or it will not
                // find the values.
                result.putInt("titleResId", this.titleResId)
                result.putInt("unitResId", this.unitResId)
                result.putInt("bodyResId", this.bodyResId)
                return result
            }

        /**
         * Replaces the data class default so logs read, for example,
         * ActionSagAssistantFragmentToNavArgsOneButtonInfoDialogFragment(titleResId=1,
         * unitResId=2, bodyResId=3).
         */
        override fun toString(): String =
            "ActionSagAssistantFragmentToNavArgsOneButtonInfoDialogFragment(titleResId=" + titleResId +
                ", unitResId=" + unitResId + ", bodyResId=" + bodyResId + ")"
    }
}
