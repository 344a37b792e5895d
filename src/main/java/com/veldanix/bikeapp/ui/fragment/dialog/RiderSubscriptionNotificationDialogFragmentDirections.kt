/*
 * Builds the navigation actions offered by the rider subscription notification dialog. Most
 * factories forward to the garage graph's global actions, so they reach the same destinations as
 * from any screen in that graph. The one local action leads to the riding-coach plan chooser. It
 * is built here as a private NavDirections whose action id and argument bundle the NavController
 * reads when navigating.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

/**
 * The private constructor means no instance is ever created; only the companion functions are
 * used.
 */
class RiderSubscriptionNotificationDialogFragmentDirections private constructor() {
  companion object {
    fun bluetoothConnect(garageEntryId: String, parentFragmentId: Int) =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    fun connectionSuccessful() =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    /**
     * The defaults -1 and null are forwarded when the caller leaves a field out;
     * customError(errorHeaderRes = h) passes (-1, h, null, -1).
     */
    fun customError(
      errorTextRes: Int = -1,
      errorHeaderRes: Int = -1,
      errorText: String? = null,
      additionalBtnTextRes: Int = -1
    ) = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes,
        errorText, additionalBtnTextRes)

    fun establishingConnection() =
        NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

    fun faq() = NavigationGraphGarageDirections.actionGlobalFaqFragment()

    fun genericError() = NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    fun indeterminateProgress() =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

    fun motorbikeConnectionSuccess() =
        NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

    fun noInternet() = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

    /**
     * Returns the private data class typed as NavDirections, so callers see only actionId and
     * arguments.
     */
    fun ridingCoachChoosePlan(shouldNavigateToRidingCoach: Boolean = false, garageEntryId: String? =
        null): NavDirections = ActionToRidingCoachChoosePlanFragment(shouldNavigateToRidingCoach, garageEntryId)
  }

  private data class ActionToRidingCoachChoosePlanFragment(
    val shouldNavigateToRidingCoach: Boolean = false,
    val garageEntryId: String? = null
  ) : NavDirections {
    /**
     * Fixed id of the action from this dialog to the plan chooser, resolved against the current
     * destination when navigating.
     */
    override val actionId: Int =
        R.id.action_riderSubscriptionNotificationDialogFragment_to_ridingCoachChoosePlanFragment

    /**
     * Rebuilt on each access, and garageEntryId is written even when null, so both keys are always
     * present.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("shouldNavigateToRidingCoach", this.shouldNavigateToRidingCoach)
        result.putString("garageEntryId", this.garageEntryId)
        return result
      }

    /**
     * Names the action's source and target rather than the class name, which keeps logs readable.
     */
    override fun toString(): String =
        "ActionRiderSubscriptionNotificationDialogFragmentToRidingCoachChoosePlanFragment(shouldNavigateToRidingCoach=" +
        shouldNavigateToRidingCoach + ", garageEntryId=" + garageEntryId + ")"
  }
}
