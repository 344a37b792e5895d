/*
 * Gives a garage dialog its outgoing navigation actions, each forwarding directly to the matching
 * global action in NavigationGraphGarageDirections. Only toBluetoothConnectFragment and
 * toCustomErrorDialog take arguments, and they pass them through unchanged. The set matches the
 * global actions of BluetoothConnectDialogDirections, with the establishing-connection action
 * named without the Global prefix.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections

import com.veldanix.NavigationGraphGarageDirections

@StabilityInferred(parameters = 0)
class GarageDialogDirections private constructor() {
  public companion object {
    /**
     * The garage entry id and the parent fragment id are forwarded in this order, matching the
     * fields of BluetoothConnectDialogFragmentArgs.
     */
    public fun toBluetoothConnectFragment(garageEntryId: String, parentFragmentId: Int):
        NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    public fun toConnectionSuccessfulDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    /**
     * Defaults of -1 for each Int and null for the text let a call such as
     * toCustomErrorDialog(errorText = msg) set only the message.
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
