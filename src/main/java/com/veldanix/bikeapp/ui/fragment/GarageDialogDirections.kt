/*
 * Collects the garage graph's global navigation actions as static factories, each returning a
 * NavDirections for a caller to pass to a NavController. Every method forwards straight to the
 * graph, so these destinations can be reached from any garage screen, and arguments are only
 * passed through.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

class  GarageDialogDirections private constructor() {
  companion object {
    public fun toIndeterminateProgress(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

    public fun toGenericError(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    public fun toNoInternet(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

    public fun toFaq(): NavDirections = NavigationGraphGarageDirections.actionGlobalFaqFragment()

    /**
     * All four defaults go on unchanged, so a caller may give a resource id, a literal errorText
     * or a mix of both; how the defaults are read is left to the graph action.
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
