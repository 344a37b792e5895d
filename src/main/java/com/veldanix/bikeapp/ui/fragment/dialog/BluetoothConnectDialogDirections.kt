/*
 * Supplies the NavDirections for leaving a Bluetooth connect screen. Two actions are built locally
 * as ActionOnlyNavDirections from fixed resource ids and carry no arguments. The rest forward to
 * global actions in NavigationGraphGarageDirections and pass any arguments through unchanged. The
 * private constructor leaves the companion functions as the only entry points.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

@StabilityInferred(parameters = 0)
class BluetoothConnectDialogDirections private constructor() {
  public companion object {
    /**
     * This is a local action, so the resource id alone identifies it and the returned directions
     * carry an empty argument set.
     */
    public fun toEstablishingConnectionDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bluetoothConnectFragment_to_establishingConnectionDialog)

    public fun toLocationDisabledWarningDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bluetoothConnectFragment_to_locationDisabledWarningDialog)

    public fun toBluetoothConnectFragment(garageEntryId: String, parentFragmentId: Int):
        NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    public fun toConnectionSuccessfulDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    /**
     * Every parameter has a default, so callers pass only what they need; unset Int arguments go
     * through as -1 and the text as null.
     */
    public fun toCustomErrorDialog(
      errorTextRes: Int = -1,
      errorHeaderRes: Int = -1,
      errorText: String? = null,
      additionalBtnTextRes: Int = -1
    ): NavDirections =
        NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes,
        errorText, additionalBtnTextRes)

    /**
     * Same target as toEstablishingConnectionDialog, but it is reached through the global graph
     * action rather than the local resource id.
     */
    public fun toGlobalEstablishingConnectionDialog(): NavDirections =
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
