/*
 * Gives callers companion functions for every global action of the garage navigation graph. Each
 * call hands its parameters unchanged to NavigationGraphGarageDirections and returns what that
 * produces, so navigating with the result behaves like using the graph's own directions.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import com.veldanix.NavigationGraphGarageDirections

/**
 * Not instantiable; call the companion functions directly.
 */
class GarageDialogActions private constructor() {
  companion object {
    fun bluetoothConnect(garageEntryId: String, parentFragmentId: Int) =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    fun connectionSuccessful() =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    /**
     * The defaults are forwarded when arguments are omitted: customError(errorText = s) passes
     * (-1, -1, s, -1).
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
