/*
 * Builds NavDirections for every route out of the general app settings screen. A private data
 * class carries the consent screen's boolean argument, plain ActionOnlyNavDirections cover the
 * routes that take no arguments, and two dialog routes reuse global actions from the settings
 * graph. The private constructor leaves the companion functions as the only way in.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections
import com.veldanix.R

class GeneralAppSettingsFragmentDirections private constructor() {

    private data class ActionGeneralAppSettingsFragmentToGeneralConsentFragment(
        val navFromSettings: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_generalAppSettingsFragment_to_generalConsentFragment

        
        /**
         * Built anew on each read, so the Bundle always holds the current navFromSettings value;
         * for example, actionGeneralConsent(true) yields a bundle with navFromSettings set to
         * true.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("navFromSettings", this.navFromSettings)
                return result
            }
    }


    companion object {
         fun actionGeneralConsent(navFromSettings: Boolean = false): NavDirections =
            ActionGeneralAppSettingsFragmentToGeneralConsentFragment(navFromSettings)

        fun actionImprint(): NavDirections =
            ActionOnlyNavDirections(R.id.action_generalAppSettingsFragment_to_imprintFragment)


        fun actionLicenseInformation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_generalAppSettingsFragment_to_licenseInformationFragment)


        fun actionPrivacyPolicy(): NavDirections =
            ActionOnlyNavDirections(R.id.action_generalAppSettingsFragment_to_privacyPolicyFragment)


        fun actionGenericErrorDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

        fun actionNoInternetDialog(): NavDirections =
            NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()

    }
}
