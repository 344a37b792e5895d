/*
 * Builds the actions leaving the riding coach settings screen: one carries a garage entry id and a
 * settings flag in a Bundle, two wrap bare action ids in ActionOnlyNavDirections, and two forward
 * to the settings graph's global error actions.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections
import com.veldanix.R

class  RidingCoachSettingsDirections private constructor() {
  private data class ActionRidingCoachSettingsFragmentToRidingCoachConsentFragment(
    public val garageEntryId: String,
    public val navFromSettings: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_ridingCoachSettingsFragment_to_ridingCoachConsentFragment

    /**
     * A new Bundle is made on every read; toRidingCoachConsent("g1") yields garageEntryId="g1" and
     * navFromSettings=false, since the flag defaults to false.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("garageEntryId", this.garageEntryId)
        result.putBoolean("navFromSettings", this.navFromSettings)
        return result
      }
  }

  companion object {
    public fun toRidingCoachConsent(garageEntryId: String, navFromSettings: Boolean = false):
        NavDirections = ActionRidingCoachSettingsFragmentToRidingCoachConsentFragment(garageEntryId,
        navFromSettings)

    /**
     * ActionOnlyNavDirections gives these destinations an empty argument set.
     */
    public fun toLeaderboardConsent(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ridingCoachSettingsFragment_to_ridingCoachLeaderboardConsentFragment)

    public fun toPrivacyPolicy(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ridingCoachSettingsFragment_to_ridingCoachPrivacyPolicyFragment)

    public fun toGenericError(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

    public fun toNoInternet(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()
  }
}
