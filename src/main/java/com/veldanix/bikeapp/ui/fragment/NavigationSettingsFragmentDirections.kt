/*
 * Supplies the actions a settings screen can take: two dialogs through the settings graph's global
 * actions, a privacy policy screen that needs no arguments, and a consent screen that receives a
 * navFromSettings flag.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections

public class NavigationSettingsFragmentDirections private constructor() {
  private data class ActionNavigationSettingsFragmentToNavigationConsentFragment(
    public val navFromSettings: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        com.veldanix.R.id.action_navigationSettingsFragment_to_navigationConsentFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("navFromSettings", this.navFromSettings)
        return result
      }
  }

  public companion object {
    public fun toGenericErrorDialog(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

    public fun toNoInternetDialog(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()

    /**
     * ActionOnlyNavDirections carries only the action id, so the destination receives an empty
     * argument bundle.
     */
    public fun toPrivacyPolicyFragment(): NavDirections =
        ActionOnlyNavDirections(com.veldanix.R.id.action_navigationSettingsFragment_to_navPrivacyPolicyFragment)

    /**
     * The flag defaults to false, so callers must pass true explicitly to mark the consent screen
     * as opened from settings.
     */
    public fun toConsentFragment(navFromSettings: Boolean = false): NavDirections =
        ActionNavigationSettingsFragmentToNavigationConsentFragment(navFromSettings)
  }
}
