/*
 * Creates the two outgoing actions of the choose-a-plan screen, each carrying one boolean
 * argument. The companion functions are the only way to build them, because the action classes are
 * private.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.R

class ChooseAPlanNavigation private constructor() {
    companion object {
        fun toConsentFragment(navFromSettings: Boolean = false): NavDirections = ChooseAPlanToConsentAction(navFromSettings)
        fun toTermsFragment(isNaviPreparation: Boolean = false): NavDirections = ChoosePlanToTermsAction(isNaviPreparation)
    }
    /**
     * Because this is a data class, equal flags give equal directions. The custom toString mirrors
     * the naming style of generated directions.
     */
    private data class ChooseAPlanToConsentAction (
        val navFromSettings: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_chooseAPlanFragment_to_navConsentFragment

        /**
         * A fresh Bundle is built on every read. The key must match the argument name that the
         * consent destination declares, or the flag will not arrive.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("navFromSettings", this@ChooseAPlanToConsentAction.navFromSettings)
            }

        override fun toString() = "ActionChooseAPlanFragmentToNavConsentFragment(navFromSettings=$navFromSettings)"
    }
    private data class ChoosePlanToTermsAction (
        val isNaviPreparation: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_choosePlanFragment_to_navTermsAndConditionsFragment

        /**
         * This works like the consent action, but it uses the key "isNaviPreparation". Its default
         * of false applies when the caller omits the argument.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isNaviPreparation", this@ChoosePlanToTermsAction.isNaviPreparation)
            }

        override fun toString() = "ActionChoosePlanFragmentToNavTermsAndConditionsFragment(isNaviPreparation=$isNaviPreparation)"
    }
}
