/*
 * Supplies NavDirections for leaving the RsaWelcome screen. Shared dialogs and screens come from
 * the garage graph's global actions. The consent step is a private data class carrying two
 * arguments, and the start-assistance step is an argument-free ActionOnlyNavDirections. Only the
 * companion factories create these, and callers see just the NavDirections interface, so the
 * Bundle keys written here must match what the consent destination reads.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class RsaWelcomeFragmentDirections private constructor() {
    private data class ActionToRsaConsentFragment(
        val garageEntryId: String?,
        val navFromSettings: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_rsaWelcomeFragment_to_rsaConsentFragment

        /**
         * A new Bundle is built per read. A null garageEntryId is still stored under its key, as a
         * null string.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("garageEntryId", this@ActionToRsaConsentFragment.garageEntryId)
                putBoolean("navFromSettings", this@ActionToRsaConsentFragment.navFromSettings)
            }

        override fun toString() =
            "ActionRsaWelcomeFragmentToRsaConsentFragment(garageEntryId=$garageEntryId, navFromSettings=$navFromSettings)"
    }

    companion object {
        fun toBluetoothConnectFragment(
            garageEntryId: String,
            parentFragmentId: Int
        ): NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)

        fun toConnectionSuccessfulDialog(): NavDirections = NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        fun toCustomErrorDialog(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1
        ): NavDirections = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes, errorText, additionalBtnTextRes)

        fun toEstablishingConnectionDialog(): NavDirections = NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

        fun toFaqFragment(): NavDirections = NavigationGraphGarageDirections.actionGlobalFaqFragment()

        fun toGenericErrorDialog(): NavDirections = NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        fun toIndeterminateProgressDialog(): NavDirections = NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        fun toMotorbikeConnectionSuccessDialog(): NavDirections = NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

        fun toNoInternetDialog(): NavDirections = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

        /**
         * navFromSettings defaults to false, so toConsentFragment(id) puts navFromSettings=false
         * into the Bundle next to id.
         */
        fun toConsentFragment(
            garageEntryId: String?,
            navFromSettings: Boolean = false
        ): NavDirections = ActionToRsaConsentFragment(garageEntryId, navFromSettings)

        /**
         * This action carries no arguments, so ActionOnlyNavDirections with just the action id is
         * enough, and its arguments Bundle is empty.
         */
        fun toRsaStartAssistanceFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_rsaWelcomeFragment_to_rsaStartAssistanceFragment)
    }
}
