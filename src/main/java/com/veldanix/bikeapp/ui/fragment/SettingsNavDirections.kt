/*
 * Builds NavDirections for moves out of the settings screen. Plain screen changes wrap a fixed
 * action id in ActionOnlyNavDirections, which carries no arguments. The two plan screens use
 * private data classes that turn their flags and an optional garage entry id into a Bundle. Error
 * dialogs forward to the settings graph's global actions.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections
import com.veldanix.R

/**
 * The private constructor makes SettingsNavActions the only entry point.
 */
class SettingsNavDirections private constructor() {

    companion object SettingsNavActions {
        // Navigates from SettingsFragment to CustomerServiceFragment
        fun actionToCustomerServiceFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_customerServiceFragment)

        // Navigates from SettingsFragment to DeveloperOptionsFragment
        fun actionToDeveloperOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_developerOptionsFragment)

        /**
         * This is bound to the settingsFragment action id, not to the garage graph's global FAQ
         * action.
         */
        fun actionToFaqFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_faqFragment)

        // Navigates from SettingsFragment to LegalSettingsFragment
        fun actionToLegalSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_legalSettingsFragment)

        /**
         * With no arguments this yields false, false and null. For example,
         * actionToChooseAPlanFragment(finishOnBack = true) produces a bundle with finishOnBack
         * true and the other two values at their defaults.
         */
        fun actionToChooseAPlanFragment(
            shouldNavigateToBrilabex: Boolean = false,
            finishOnBack: Boolean = false,
            garageEntryId: String? = null,
        ): NavDirections = SettingsToChooseAPlanArgs(
            shouldNavigateToBrilabex,
            finishOnBack,
            garageEntryId
        )

        /**
         * This is the same pattern as actionToChooseAPlanFragment but without a finishOnBack flag.
         */
        fun actionToRidingCoachChoosePlanFragment(
            shouldNavigateToRidingCoach: Boolean = false,
            garageEntryId: String? = null,
        ): NavDirections = SettingsToRidingCoachArgs(
            shouldNavigateToRidingCoach,
            garageEntryId
        )

        // Navigates to GenericErrorDialog
        fun actionToGenericErrorDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

        // Navigates to NoInternetDialog
        fun actionToNoInternetDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()
    }

    /**
     * Defaults on the fields mirror those of the factory, so the two stay consistent if the class
     * is built directly within this file.
     */
    private data class SettingsToChooseAPlanArgs(
        val shouldNavigateToBrilabex: Boolean = false,
        val finishOnBack: Boolean = false,
        val garageEntryId: String? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingsFragment_to_navChooseAPlanFragment

        /**
         * A fresh Bundle is made on every read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("shouldNavigateToBrilabex", this.shouldNavigateToBrilabex)
                result.putBoolean("finishOnBack", this.finishOnBack)
                // A null garageEntryId is still written, so the key is present with a null value.
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }

        /**
         * Overrides the data class text with the action name followed by the three values.
         */
        override fun toString(): String =
            "ActionSettingsFragmentToNavChooseAPlanFragment(shouldNavigateToBrilabex=" + shouldNavigateToBrilabex +
                ", finishOnBack=" + finishOnBack + ", garageEntryId=" + garageEntryId + ")"
    }

    private data class SettingsToRidingCoachArgs(
        val shouldNavigateToRidingCoach: Boolean = false,
        val garageEntryId: String? = null,
    ) : NavDirections {
        /**
         * The action id is fixed to the riding coach plan screen, whatever values are passed.
         */
        override val actionId: Int = R.id.action_settingsFragment_to_ridingCoachChoosePlanFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("shouldNavigateToRidingCoach", this.shouldNavigateToRidingCoach)
                // As in the plan arguments, a null id is stored under the key rather than left
                // out.
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }

        /**
         * Produces, for example,
         * ActionSettingsFragmentToRidingCoachChoosePlanFragment(shouldNavigateToRidingCoach=false,
         * garageEntryId=null).
         */
        override fun toString(): String =
            "ActionSettingsFragmentToRidingCoachChoosePlanFragment(shouldNavigateToRidingCoach=" +
                shouldNavigateToRidingCoach + ", garageEntryId=" + garageEntryId + ")"
    }
}
