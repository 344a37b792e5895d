/*
 * Offers the same garage-graph global actions as GarageDialogDirections3. Each is a static
 * function that delegates to NavigationGraphGarageDirections without changing its arguments, and
 * the class cannot be instantiated.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import com.veldanix.NavigationGraphGarageDirections

class GarageConnectionDirections2 private constructor() {
  companion object {
    fun actionEstablishingConnection() =
        NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

    fun actionFaq() = NavigationGraphGarageDirections.actionGlobalFaqFragment()

    fun actionMotorbikeConnectionSuccess() =
        NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

    fun actionNoInternet() = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

    fun actionConnectionSuccessful() =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    fun actionGenericError() = NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    /**
     * Forwards garageEntryId and parentFragmentId, in that order, to the global Bluetooth connect
     * action.
     */
    fun actionBluetoothConnect(
      garageEntryId: String,
      parentFragmentId: Int
    ) = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
        garageEntryId,
        parentFragmentId
    )

    /**
     * Omitted arguments reach the global action as -1 resource ids and a null errorText.
     */
    fun actionCustomError(
      errorTextRes: Int = -1,
      errorHeaderRes: Int = -1,
      errorText: String? = null,
      additionalBtnTextRes: Int = -1
    ) = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(
        errorTextRes,
        errorHeaderRes,
        errorText,
        additionalBtnTextRes
    )

    fun actionIndeterminateProgress() =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()
  }
}
