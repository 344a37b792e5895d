/*
 * Exposes the garage graph's global navigation actions as static-style factories. Each one passes
 * its arguments unchanged to NavigationGraphGarageDirections and returns the result. Callers get
 * the same NavDirections they would get from the graph class directly.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import com.veldanix.NavigationGraphGarageDirections

/**
 * Cannot be instantiated; only the companion functions are meant to be called.
 */
class GarageGlobalDirections private constructor() {
  companion object {
    fun bluetoothConnect(garageEntryId: String, parentFragmentId: Int) =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    fun connectionSuccessful() =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    /**
     * Omitted arguments are forwarded as the defaults -1 and null; customError(errorHeaderRes = h)
     * passes (-1, h, null, -1).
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
