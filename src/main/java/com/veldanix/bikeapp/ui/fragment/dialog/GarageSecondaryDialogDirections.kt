/*
 * Lists the navigation actions open to a secondary garage dialog, each delegating straight to a
 * global action in NavigationGraphGarageDirections, with the same function set as
 * GarageDialogDirections. The private constructor means callers reach only the companion
 * functions. Each function returns a NavDirections for a navigation controller to follow.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections

import com.veldanix.NavigationGraphGarageDirections

@StabilityInferred(parameters = 0)
class GarageSecondaryDialogDirections private constructor() {
  public companion object {
    /**
     * Both arguments are required here and have no defaults, unlike those of the error dialog
     * below.
     */
    public fun toBluetoothConnectFragment(garageEntryId: String, parentFragmentId: Int):
        NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    public fun toConnectionSuccessfulDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    /**
     * A call with no arguments sends -1 for the three Int resource arguments and null for
     * errorText.
     */
    public fun toCustomErrorDialog(
      errorTextRes: Int = -1,
      errorHeaderRes: Int = -1,
      errorText: String? = null,
      additionalBtnTextRes: Int = -1
    ): NavDirections =
        NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes,
        errorText, additionalBtnTextRes)

    public fun toEstablishingConnectionDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

    public fun toFaqFragment(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalFaqFragment()

    public fun toGenericErrorDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    public fun toIndeterminateProgressDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

    public fun toMotorbikeConnectionSuccessDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

    public fun toNoInternetDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
  }
}
