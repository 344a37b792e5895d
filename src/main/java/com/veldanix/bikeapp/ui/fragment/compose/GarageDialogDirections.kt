/*
 * Collects the garage graph's global actions in one holder, for connection, error, progress, FAQ
 * and success screens. Every factory forwards its arguments unchanged to the garage graph's
 * generated directions and returns that graph's NavDirections.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

public class GarageDialogDirections private constructor() {
  public companion object {
    /**
     * Both arguments are required and forwarded in this order. parentFragmentId is an Int that the
     * garage graph's action receives as given.
     */
    public fun bluetoothConnect(garageEntryId: String, parentFragmentId: Int,): NavDirections =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    public fun connectionSuccessfulDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    /**
     * If a caller omits an argument, -1 or null is forwarded as the value. A caller can pass only
     * errorText, for example, and the three Int arguments still reach the action as -1.
     */
    public fun customErrorDialog(
      errorTextRes: Int = -1,
      errorHeaderRes: Int = -1,
      errorText: String? = null,
      additionalBtnTextRes: Int = -1,
    ): NavDirections =
        NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes,
        errorText, additionalBtnTextRes)

    public fun establishingConnectionDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

    public fun faqFragment(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalFaqFragment()

    public fun genericErrorDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    public fun indeterminateProgressDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

    public fun motorbikeConnectionSuccessDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

    public fun noInternetDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
  }
}
