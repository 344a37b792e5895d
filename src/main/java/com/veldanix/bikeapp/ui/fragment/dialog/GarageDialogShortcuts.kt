/*
 * Offers short companion calls for the garage graph's global navigation actions. Every function
 * forwards its arguments as-is to NavigationGraphGarageDirections and returns that NavDirections,
 * so destinations and argument handling are defined entirely by the graph.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import com.veldanix.NavigationGraphGarageDirections

/**
 * The private constructor prevents instances; use only the companion functions.
 */
class GarageDialogShortcuts private constructor() {
  companion object {
    fun bluetoothConnect(garageEntryId: String, parentFragmentId: Int) =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    fun connectionSuccessful() =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    /**
     * Unset parameters travel onward as -1 or null; customError(additionalBtnTextRes = b) passes
     * (-1, -1, null, b).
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
  }
}
