/*
 * Produces the navigation actions for the assistance flow. A review action packs a star count and
 * a case id into a Bundle under its own action id, and the other factories forward to the garage
 * graph's global actions for progress, errors, FAQ and the Bluetooth connection steps. Callers get
 * every action from the companion and pass it to a NavController, and nothing here holds state.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class  AssistanceReviewDirections private constructor() {
  /**
   * This is a private data class, reachable only through toReview. Its fields define equality and
   * are copied into the Bundle each time the arguments are read.
   */
  private data class ActionAssistanceInProgressFragmentToReviewFragment(
    public val numStars: Int,
    public val caseId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_assistanceInProgressFragment_to_reviewFragment

    /**
     * These keys must match the names the review destination reads. For example, toReview(4, "c1")
     * yields numStars=4 and caseId="c1". numStars is stored as given, with no range check.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("numStars", this.numStars)
        result.putString("caseId", this.caseId)
        return result
      }
  }

  companion object {
    public fun toReview(numStars: Int, caseId: String): NavDirections =
        ActionAssistanceInProgressFragmentToReviewFragment(numStars, caseId)

    public fun toIndeterminateProgress(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

    public fun toGenericError(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    public fun toNoInternet(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

    public fun toFaq(): NavDirections = NavigationGraphGarageDirections.actionGlobalFaqFragment()

    public fun toCustomError(
      errorTextRes: Int = -1,
      errorHeaderRes: Int = -1,
      errorText: String? = null,
      additionalBtnTextRes: Int = -1,
    ): NavDirections = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes, 
        errorHeaderRes, errorText, additionalBtnTextRes)

    public fun toBluetoothConnect(garageEntryId: String, parentFragmentId: Int):
        NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    public fun toEstablishingConnection(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

    public fun toMotorbikeConnectionSuccess(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

    public fun toConnectionSuccessful(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()
  }
}
