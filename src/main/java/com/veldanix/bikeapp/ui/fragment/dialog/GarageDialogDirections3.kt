/*
 * Exposes the garage graph's global dialog and fragment actions as static factory functions. Each
 * one delegates straight to NavigationGraphGarageDirections with its arguments unchanged, and the
 * private constructor makes the companion the only entry point.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import com.veldanix.NavigationGraphGarageDirections

class GarageDialogDirections3 private constructor() {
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
     * parentFragmentId is passed through as given, and garageEntryId is typed non-null.
     */
    fun actionBluetoothConnect(
      garageEntryId: String,
      parentFragmentId: Int
    ) = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
        garageEntryId,
        parentFragmentId
    )

    /**
     * Every parameter has a default, -1 for each resource id and null for errorText, and each is
     * forwarded as is.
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
