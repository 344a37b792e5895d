/*
 * Builds the navigation actions that the suspension settings screen can trigger, as NavDirections
 * objects handed to a NavController. Shared global actions come from
 * NavigationGraphGarageDirections. Three actions use this screen's own action ids, and only the
 * one-button info dialog carries arguments, which a private data class packs into a Bundle.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

@StabilityInferred(parameters = 0)
class SuspensionSettingsFragmentDirections private constructor() {
    /**
     * Because this is a data class, two instances with the same pair of resource ids compare
     * equal. The ids are passed through without any check.
     */
    private data class ActionSuspensionSettingsFragmentToNavArgsOneButtonInfoDialogFragment(
        val titleResId: Int,
        val bodyResId: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_suspensionSettingsFragment_to_navArgsOneButtonInfoDialogFragment

        override
        /**
         * A new Bundle is built on every read, using the keys "titleResId" and "bodyResId", and
         * these keys must match the argument names the destination reads. For example, titleResId
         * 5 and bodyResId 7 produce a Bundle holding those two ints.
         */
        val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("titleResId", this.titleResId)
                result.putInt("bodyResId", this.bodyResId)
                return result
            }
    }

    /**
     * The constructor is private, so these factory functions are the only way to get directions.
     * Each one returns a new NavDirections object and does not navigate.
     */
    companion object ActionFactory {
        fun genericErrorDialogDirections(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        fun connectionSuccessfulDialogDirections(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        fun establishingConnectionDialogDirections(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

        fun indeterminateProgressDirections(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        fun noInternetDialogDirections(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

        fun motorbikeConnectionSuccessDialogDirections(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

        fun bluetoothConnectDirections(garageEntryId: String, parentFragmentId: Int): NavDirections =
                NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
                        garageEntryId,
                        parentFragmentId
                )

        fun faqDirections(): NavDirections =
                NavigationGraphGarageDirections.actionGlobalFaqFragment()

        /**
         * Every argument defaults to -1 or null, so a caller can set any subset, for example only
         * errorText, and leave the rest at those values.
         */
        fun customErrorDialogDirections(
                errorTextRes: Int = -1,
                errorHeaderRes: Int = -1,
                errorText: String? = null,
                additionalBtnTextRes: Int = -1
        ): NavDirections = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(
                errorTextRes,
                errorHeaderRes,
                errorText,
                additionalBtnTextRes
        )

        /**
         * ActionOnlyNavDirections carries only the action id, so this dialog and the not-saved
         * dialog receive an empty argument Bundle.
         */
        fun duplicatedSuspensionNameDialogDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_suspensionSettingsFragment_to_duplicatedSuspensionNameDialogFragment)

        fun oneButtonInfoDialogDirections(titleResId: Int, bodyResId: Int): NavDirections =
            ActionSuspensionSettingsFragmentToNavArgsOneButtonInfoDialogFragment(titleResId, bodyResId)

        fun notSavedSuspensionDialogDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_suspensionSettingsFragment_to_notSavedSuspensionDialogFragment)
    }
}
