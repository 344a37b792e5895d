/*
 * Groups the navigation targets reachable from the RsaConsent screen: two global dialog actions
 * forwarded to the settings graph, and one local action without arguments that goes to the
 * assistance start screen.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections
import com.veldanix.R

class RsaConsentDirections private constructor() {
  companion object {
    fun getGlobalGenericErrorDirections(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

    fun getGlobalNoInternetDirections(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()

    fun getRsaConsentToStartAssistanceDirections(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rsaConsent_to_startAssistanceFragment)
  }
}
