/*
 * Builds the two outgoing actions of the choose-plan screen. One is an auto-logging action that
 * carries an entry id in its Bundle, and the other is a plain action to the main screen with no
 * arguments.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.R

public class RidingCoachChoosePlanDirections private constructor() {
  public companion object {
    /**
     * garageEntryId is non-null here, so the destination always receives a string under that key.
     */
    public fun autoLoggingAction(garageEntryId: String): NavDirections =
        AutoLoggingAction(garageEntryId = garageEntryId)

    /**
     * ActionOnlyNavDirections sends only the id, so the destination receives no arguments from
     * this call.
     */
    public fun lpMainAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ridingCoachChoosePlanFragment_to_lpMain)
  }

  private data class AutoLoggingAction(
    public val garageEntryId: String,
  ) : NavDirections {
    /**
     * The action uses R.id.autoLogging, and toString reports it as AutoLogging.
     */
    public override val actionId: Int = R.id.autoLogging

    /**
     * A new Bundle is built on every read, so changes to one returned Bundle never reach the next.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("garageEntryId", this.garageEntryId)
        return result
      }

    override fun toString(): String = "AutoLogging(garageEntryId=" + garageEntryId + ")"
  }
}
