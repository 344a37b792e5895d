/*
 * Builds the NavDirections values for the garage graph's global actions. Actions that carry
 * arguments use a private data class that pairs an action id with a Bundle built from its
 * properties. The companion functions are the only way to create these values; actions without
 * arguments return ActionOnlyNavDirections. A caller hands the result to a NavController, which
 * reads actionId and arguments.
 */
package com.veldanix

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationGraphGarageDirections private constructor() {
  /**
   * The resource ids default to -1 and the text defaults to null. Because this is a data class,
   * two directions built with the same arguments compare equal.
   */
  private data class ActionGlobalCustomErrorDialog(
    public val errorTextRes: Int = -1,
    public val errorHeaderRes: Int = -1,
    public val errorText: String? = null,
    public val additionalBtnTextRes: Int = -1,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_customErrorDialog


    /**
     * A new Bundle is built on every read, so changing a returned Bundle never alters this object.
     * All four keys are always written, including the -1 defaults and a null errorText.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("errorTextRes", this.errorTextRes)
        result.putInt("errorHeaderRes", this.errorHeaderRes)
        result.putString("errorText", this.errorText)
        result.putInt("additionalBtnTextRes", this.additionalBtnTextRes)
        return result
      }
  }

  /**
   * Neither argument has a default, so every caller must supply both the garage entry id and
   * parentFragmentId.
   */
  private data class ActionGlobalBluetoothConnectFragment(
    public val garageEntryId: String,
    public val parentFragmentId: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_bluetoothConnectFragment


    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("garageEntryId", this.garageEntryId)
        result.putInt("parentFragmentId", this.parentFragmentId)
        return result
      }
  }

  companion object {
    public fun actionGlobalCustomErrorDialog(
      errorTextRes: Int = -1,
      errorHeaderRes: Int = -1,
      errorText: String? = null,
      additionalBtnTextRes: Int = -1,
    ): NavDirections = ActionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes, errorText,
        additionalBtnTextRes)

    /**
     * ActionOnlyNavDirections carries only the action id, so the destination receives an empty
     * argument Bundle.
     */
    public fun actionGlobalGenericErrorDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_genericErrorDialog)

    public fun actionGlobalNoInternetDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_noInternetDialog)

    public fun actionGlobalEstablishingConnectionDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_establishingConnectionDialog)

    public fun actionGlobalConnectionSuccessfulDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_connectionSuccessfulDialog)

    public fun actionGlobalBluetoothConnectFragment(
      garageEntryId: String,
      parentFragmentId: Int,
    ): NavDirections = ActionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)

    public fun actionGlobalIndeterminateProgressDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_indeterminateProgressDialog)

    public fun actionGlobalFaqFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_faqFragment)

    public fun actionGlobalMotorbikeConnectionSuccessDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_motorbikeConnectionSuccessDialog)
  }
}
