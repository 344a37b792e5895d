/*
 * Builds the navigation directions for leaving CuoOtaUpdateFragment. It offers one local action to
 * the Bluetooth connect destination, which carries a garage entry id and a parent fragment id. It
 * also offers global actions, whose construction is handed to NavigationGraphGarageDirections.
 * Callers pass the returned NavDirections to a navigation controller, which reads actionId and
 * arguments.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

/**
 * The constructor is private, so the class is never instantiated, and every entry point lives in
 * the companion object.
 */
public class CuoOtaUpdateFragmentDirections private constructor() {
  private data class ActionCuoOtaUpdateFragmentToBluetoothConnectFragment(
    public val garageEntryId: String,
    public val parentFragmentId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_cuoOtaUpdateFragment_to_bluetoothConnectFragment

    /**
     * A fresh Bundle is built on every read, so edits to a returned Bundle never reach this
     * object. The two keys are the names the receiving side must look up.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("garageEntryId", this.garageEntryId)
        result.putInt("parentFragmentId", this.parentFragmentId)
        return result
      }
  }

  public companion object {
    /**
     * Only this action is resolved locally, and every other function forwards to the shared garage
     * graph directions.
     */
    public fun actionToBluetoothConnect(garageEntryId: String, parentFragmentId: Int):
        NavDirections = ActionCuoOtaUpdateFragmentToBluetoothConnectFragment(garageEntryId, parentFragmentId)

    public fun actionGlobalBluetoothConnectFragment(garageEntryId: String, parentFragmentId: Int):
        NavDirections =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    public fun actionGlobalConnectionSuccessfulDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    public
        /**
         * The defaults of -1 and null are passed through unchanged, so a caller can set only the
         * fields it needs.
         */
        fun actionGlobalCustomErrorDialog(errorTextRes: Int = -1, errorHeaderRes: Int = -1, errorText: String? = null, additionalBtnTextRes: Int = -1):
        NavDirections = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes,
        errorHeaderRes, errorText, additionalBtnTextRes)

    public fun actionGlobalEstablishingConnectionDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

    public fun actionGlobalFaqFragment(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalFaqFragment()

    public fun actionGlobalGenericErrorDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    public fun actionGlobalIndeterminateProgressDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

    public fun actionGlobalMotorbikeConnectionSuccessDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

    public fun actionGlobalNoInternetDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
  }
}
