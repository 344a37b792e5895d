/*
 * Supplies the actions leaving the bike list: a VIN-missing action that carries the chosen model
 * name, two argument-free actions for VIN help and the bike filter, and the garage graph's global
 * actions reused unchanged. Every factory returns a new NavDirections for the caller to pass to
 * navigate, and no state is shared between calls.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class  BikeListDirections private constructor() {
  /**
   * Kept private so only toVinMissing creates it, and data-class equality lets two actions for the
   * same model compare equal.
   */
  private data class ActionBikeListFragmentToVinMissingDialogFragment(
    public val selectedBikeModel: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bikeListFragment_to_vinMissingDialogFragment

    /**
     * Built fresh on each read; toVinMissing("X") yields a one-entry Bundle with
     * selectedBikeModel="X".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("selectedBikeModel", this.selectedBikeModel)
        return result
      }
  }

  companion object {
    public fun toVinMissing(selectedBikeModel: String): NavDirections =
        ActionBikeListFragmentToVinMissingDialogFragment(selectedBikeModel)

    /**
     * ActionOnlyNavDirections pairs the action id with an empty argument set, so these
     * destinations receive nothing from this screen.
     */
    public fun toVinHelp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bikeListFragment_to_vinHelpDialogFragment)

    public fun toBikeFilter(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bikeListFragment_to_bikeFilterFragment)

    public fun toIndeterminateProgress(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

    public fun toGenericError(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    public fun toNoInternet(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

    public fun toFaq(): NavDirections = NavigationGraphGarageDirections.actionGlobalFaqFragment()

    /**
     * The defaults are forwarded unchanged, so callers pass only the parts of the error they need.
     */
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
