/*
 * Supplies the navigation actions available from ProcessingRequest. There is one local action to
 * the assistance-in-progress destination, which carries a case id. There is also the same set of
 * garage graph global actions found in the other directions classes, each forwarding to
 * NavigationGraphGarageDirections.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

public class ProcessingRequestDirections private constructor() {
  /**
   * As a data class, two instances with the same caseId compare equal and share a hash code.
   */
  private data class ActionProcessingRequestFragmentToAssistanceInProgressFragment(
    public val caseId: String,
  ) : NavDirections {
    /**
     * This fixed action id from R is what the navigation controller uses to find the target, not
     * the class type.
     */
    public override val actionId: Int =
        R.id.action_processingRequestFragment_to_assistanceInProgressFragment

    /**
     * Builds a new Bundle on each read, holding caseId under the key "caseId". Nothing here checks
     * the value before storing it.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("caseId", this.caseId)
        return result
      }
  }

  public companion object {
    /**
     * Returns the private type as the NavDirections interface, so callers cannot construct it
     * directly.
     */
    public fun actionToAssistanceInProgress(caseId: String): NavDirections =
        ActionProcessingRequestFragmentToAssistanceInProgressFragment(caseId)

    public fun actionGlobalBluetoothConnectFragment(garageEntryId: String, parentFragmentId: Int):
        NavDirections =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    public fun actionGlobalConnectionSuccessfulDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    public
        fun actionGlobalCustomErrorDialog(errorTextRes: Int = -1, errorHeaderRes: Int = -1, errorText: String? = null, additionalBtnTextRes: Int = -1):
        NavDirections = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes,
        errorHeaderRes, errorText, additionalBtnTextRes)

    public fun actionGlobalEstablishingConnectionDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

    public fun actionGlobalFaqFragment(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalFaqFragment()

    public fun actionGlobalGenericErrorDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    public fun actionGlobalIndeterminateProgressDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

    public fun actionGlobalMotorbikeConnectionSuccessDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

    public fun actionGlobalNoInternetDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
  }
}
