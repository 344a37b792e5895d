/*
 * Exposes the garage graph's global actions as factory methods. Each one forwards directly to
 * NavigationGraphGarageDirections and returns its NavDirections. The private constructor leaves
 * the companion as the only entry point.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

class GarageDirections private constructor() {
  companion object {
    /**
     * Both arguments are passed through untouched to build the Bluetooth connect destination.
     */
    fun getBluetoothConnectDirections(garageEntryId: String, parentFragmentId: Int): NavDirections =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)

    fun getConnectionSuccessfulDirections(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    /**
     * The defaults let callers set only the fields they need. Omitted resource ids are sent as -1
     * and errorText as null; for example, getCustomErrorDirections(errorText = "x") sends (-1, -1,
     * "x", -1).
     */
    fun getCustomErrorDirections(
      errorTextRes: Int = -1,
      errorHeaderRes: Int = -1,
      errorText: String? = null,
      additionalBtnTextRes: Int = -1
    ): NavDirections =
        NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes,
            errorHeaderRes,
            errorText,
            additionalBtnTextRes)

    fun getEstablishingConnectionDirections(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

    fun getFaqDirections(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalFaqFragment()

    fun getGenericErrorDirections(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    fun getIndeterminateProgressDirections(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

    fun getMotorbikeConnectionSuccessDirections(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

    fun getNoInternetDirections(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

    /** The destinations a garage page (GaragePageFragment) opens. */
    fun toRegistration(): NavDirections = GarageFragmentDirections.actionToBikeAdd()

    fun toErrorDialog(messageRes: Int, message: String?): NavDirections =
        getCustomErrorDirections(errorTextRes = messageRes, errorText = message)

    fun toInfo(): NavDirections = GarageFragmentDirections.actionToBluetoothInformation()

    fun toEntryDetails(garageEntryId: String): NavDirections =
        GarageFragmentDirections.actionToBikeSettings(garageEntryId, "")

    fun toPrompt(): NavDirections = getEstablishingConnectionDirections()

    fun toEntryEdit(garageEntryId: String): NavDirections =
        GarageFragmentDirections.actionToBikeSettings(garageEntryId, "")

    fun toCcuConnect(): NavDirections = GarageFragmentDirections.actionToBluetoothInformation()
  }
}
