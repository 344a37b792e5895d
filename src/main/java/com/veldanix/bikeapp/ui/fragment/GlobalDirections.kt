/*
 * Exposes only the garage graph's global actions. Each one forwards its arguments to
 * NavigationGraphGarageDirections and returns the NavDirections it builds, so code without a
 * screen-specific directions class can still open these destinations.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

/**
 * This class is not instantiable, so use the companion functions.
 */
public class GlobalDirections private constructor() {
  public companion object {
    /**
     * garageEntryId and parentFragmentId are passed on in the same order, with no checks here.
     */
    public fun actionGlobalBluetoothConnectFragment(garageEntryId: String, parentFragmentId: Int):
        NavDirections =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    public fun actionGlobalConnectionSuccessfulDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    public
        /**
         * Every parameter has a default: -1 for the Int values and null for the text. Named
         * arguments therefore let a caller fill in any subset.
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
