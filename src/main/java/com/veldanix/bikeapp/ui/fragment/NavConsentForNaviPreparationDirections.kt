/*
 * Builds NavDirections for leaving the navigation-consent screen. Shared dialogs and screens are
 * delegated to the garage graph's global actions. The two local actions are private data classes
 * whose arguments getter copies their fields into a fresh Bundle. Callers only receive the
 * NavDirections interface from the companion factories, so the concrete action classes can be
 * created only through them. The Bundle keys must match the argument names the destinations read
 * back.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

/**
 * The private constructor means the class is never instantiated, and every entry point lives in
 * the companion object.
 */
class NavConsentForNaviPreparationDirections private constructor() {
    private data class ActionToNandAttentionFragment(
        val garageEntryId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_navConsentForNaviPreparation_to_nandAttentionFragment

        /**
         * A new Bundle is built on every read, so editing the returned Bundle never changes the
         * action's stored fields.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("garageEntryId", this@ActionToNandAttentionFragment.garageEntryId)
            }

        override fun toString() =
            "ActionNavConsentForNaviPreparationToNandAttentionFragment(garageEntryId=$garageEntryId)"
    }

    private data class ActionToChooseAPlanFragment(
        val shouldNavigateToBrilabex: Boolean,
        val finishOnBack: Boolean = false,
        val garageEntryId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_navConsentForNaviPreparation_to_navChooseAPlanFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("shouldNavigateToBrilabex", this@ActionToChooseAPlanFragment.shouldNavigateToBrilabex)
                putBoolean("finishOnBack", this@ActionToChooseAPlanFragment.finishOnBack)
                // putString accepts null, so a missing garageEntryId is still written under its
                // key, as a null value.
                putString("garageEntryId", this@ActionToChooseAPlanFragment.garageEntryId)
            }

        override fun toString() =
            "ActionNavConsentForNaviPreparationToNavChooseAPlanFragment(shouldNavigateToBrilabex=$shouldNavigateToBrilabex, finishOnBack=$finishOnBack, garageEntryId=$garageEntryId)"
    }

    companion object {
        fun toBluetoothConnectFragment(
            garageEntryId: String,
            parentFragmentId: Int
        ): NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)

        fun toConnectionSuccessfulDialog(): NavDirections = NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Each -1 default is passed unchanged to the global error dialog action. For example,
         * toCustomErrorDialog(errorText = msg) forwards -1, -1, msg, -1.
         */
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

        fun toNandAttentionFragment(garageEntryId: String): NavDirections = ActionToNandAttentionFragment(garageEntryId)

        /**
         * The defaults mirror the data class. Calling with only the first flag puts
         * finishOnBack=false and garageEntryId=null into the Bundle.
         */
        fun toChooseAPlanFragment(
            shouldNavigateToBrilabex: Boolean,
            finishOnBack: Boolean = false,
            garageEntryId: String? = null
        ): NavDirections = ActionToChooseAPlanFragment(shouldNavigateToBrilabex, finishOnBack, garageEntryId)
    }
}
