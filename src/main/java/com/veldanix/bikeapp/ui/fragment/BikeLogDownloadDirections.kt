/*
 * Lists where the bike log download screen can navigate: two local dialog actions without
 * arguments, plus the garage graph's global actions, repeated one for one from GarageDirections.
 * Each method only builds a NavDirections; the caller still has to pass it to a NavController to
 * move.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class BikeLogDownloadDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument set.
     */
    fun getDownloadingLogsDirections(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bikeLogDownloadFragment_to_downloadingLogsDialogFragment)

    fun getLogDownloadSuccessDirections(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bikeLogDownloadFragment_to_logDownloadSuccessDialogFragment)

    /**
     * garageEntryId and parentFragmentId reach the global action unchanged, matching the version
     * in GarageDirections.
     */
    fun getBluetoothConnectDirections(garageEntryId: String, parentFragmentId: Int): NavDirections =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)

    fun getConnectionSuccessfulDirections(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    /**
     * Uses the same defaults as GarageDirections: unspecified ids become -1 and a missing text
     * becomes null.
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

    /**
     * Takes no arguments and forwards to the garage graph's global no-internet action.
     */
    fun getNoInternetDirections(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
  }
}
