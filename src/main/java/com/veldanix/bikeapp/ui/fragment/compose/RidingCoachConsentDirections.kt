/*
 * Builds every action that can leave the consent screen. Two local actions carry arguments in a
 * Bundle, one goes to auto-logging and one to plan choice. A plain action leads to the main
 * screen, and the error and no-internet dialogs come from the settings graph. Each factory returns
 * a new NavDirections whose Bundle is rebuilt each time it is read.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections
import com.veldanix.R

public class RidingCoachConsentDirections private constructor() {
  public companion object {
    /**
     * The entry id is required, while the riding-coach flag defaults to false.
     */
    public fun consentToAutoLogging(garageEntryId: String,
        shouldNavigateToRidingCoach: Boolean = false,): NavDirections =
        ActionToAutoLogging(garageEntryId = garageEntryId, shouldNavigateToRidingCoach =
        shouldNavigateToRidingCoach)

    /**
     * The keys and defaults match RidingCoachChoosePlanArgs, so that class's fromBundle restores
     * what is set here. Calling consentToChoosePlan() therefore arrives there as false and null.
     */
    public fun consentToChoosePlan(shouldNavigateToRidingCoach: Boolean = false, garageEntryId:
        String? = null,): NavDirections = ActionToChoosePlan(shouldNavigateToRidingCoach =
        shouldNavigateToRidingCoach, garageEntryId = garageEntryId)

    /**
     * These dialog actions come from the settings graph's directions and not the garage graph's.
     */
    public fun genericErrorDialog(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()

    /**
     * This action carries only its id and sends no arguments.
     */
    public fun lpMainAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ridingCoachConsentFragment_to_lpMain)

    public fun noInternetDialog(): NavDirections =
        NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()
  }

  /**
   * Two instances with the same id and flag compare equal.
   */
  private data class ActionToAutoLogging(
    public val garageEntryId: String,
    public val shouldNavigateToRidingCoach: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_ridingCoachConsentFragment_to_ridingCoachAutoLoggingFragment

    /**
     * Both keys are written every time, so the flag is present even when it is false.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("garageEntryId", this.garageEntryId)
        result.putBoolean("shouldNavigateToRidingCoach", this.shouldNavigateToRidingCoach)
        return result
      }

    override fun toString(): String =
        "ActionRidingCoachConsentFragmentToRidingCoachAutoLoggingFragment(garageEntryId=" +
        garageEntryId + ", shouldNavigateToRidingCoach=" + shouldNavigateToRidingCoach + ")"
  }

  private data class ActionToChoosePlan(
    public val shouldNavigateToRidingCoach: Boolean = false,
    public val garageEntryId: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_ridingCoachConsentFragment_to_ridingCoachChoosePlanFragment

    /**
     * putString stores the key even when garageEntryId is null. The receiver's containsKey check
     * then succeeds, and its getString returns null.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("shouldNavigateToRidingCoach", this.shouldNavigateToRidingCoach)
        result.putString("garageEntryId", this.garageEntryId)
        return result
      }

    /**
     * toString reports the full action name, which is longer than the class name.
     */
    override fun toString(): String =
        "ActionRidingCoachConsentFragmentToRidingCoachChoosePlanFragment(shouldNavigateToRidingCoach=" +
        shouldNavigateToRidingCoach + ", garageEntryId=" + garageEntryId + ")"
  }
}
