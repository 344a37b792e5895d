/*
 * Builds navigation for the RSA settings screen. It offers global settings-graph dialogs, an
 * argument-free action to the privacy policy, and a private action class that passes a garage
 * entry id and a flag to the consent screen.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections
import com.veldanix.R

class RsaSettingsNavigation private constructor() {
    companion object {
        fun genericErrorDialog(): NavDirections = NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()
        fun noInternetDialog(): NavDirections = NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()

        /**
         * garageEntryId may be null and is passed through as it is. navFromSettings defaults to
         * false.
         */
        fun toRsaConsentFragment(garageEntryId: String?, navFromSettings: Boolean = false): NavDirections = RsaSettingsToConsentAction(garageEntryId, navFromSettings)
        fun toPrivacyPolicyFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_rsaSettingsFragment_to_rsaPrivacyPolicyFragment)
    }

    private data class RsaSettingsToConsentAction (
        val garageEntryId: String?,
        val navFromSettings: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_rsaSettingsFragment_to_rsaConsentFragment

        /**
         * putString accepts null, so the "garageEntryId" key is always present even when its value
         * is null. The receiving destination must therefore allow a nullable string.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("garageEntryId", this@RsaSettingsToConsentAction.garageEntryId)
                putBoolean("navFromSettings", this@RsaSettingsToConsentAction.navFromSettings)
            }

        override fun toString() = "ActionRsaSettingsFragmentToRsaConsentFragment(garageEntryId=$garageEntryId, navFromSettings=$navFromSettings)"
    }
}
