/*
 * Lists the navigation actions available from the firmware-available dialog as static factory
 * functions. Only toCuoOtaUpdate builds its own action. The others delegate to global actions of
 * NavigationGraphGarageDirections and pass their arguments through unchanged. The private
 * constructor makes the companion the only entry point.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class FirmwareAvailableDialogFragmentDirections private constructor() {
  /**
   * Pairs the action id with the garageEntryId argument, and as a data class, two instances with
   * the same id compare equal.
   */
  private data class ActionFirmwareAvailableDialogFragmentToCuoOtaUpdateFragment(
    val garageEntryId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_firmwareAvailableDialogFragment_to_cuoOtaUpdateFragment

    /**
     * Builds a new Bundle on every read, using the key garageEntryId to match
     * FirmwareAvailableDialogFragmentArgs.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("garageEntryId", this.garageEntryId)
        return result
      }
  }

  companion object {
    fun toCuoOtaUpdate(garageEntryId: String): NavDirections =
        ActionFirmwareAvailableDialogFragmentToCuoOtaUpdateFragment(garageEntryId)

    fun actionEstablishingConnection() =
        NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

    fun actionFaq() = NavigationGraphGarageDirections.actionGlobalFaqFragment()

    fun actionMotorbikeConnectionSuccess() =
        NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

    fun actionNoInternet() = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

    fun actionConnectionSuccessful() =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    fun actionGenericError() = NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    fun actionBluetoothConnect(
      garageEntryId: String,
      parentFragmentId: Int
    ) = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
        garageEntryId,
        parentFragmentId
    )

    /**
     * The defaults pass -1 for each resource id and null for errorText straight to the global
     * action.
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
