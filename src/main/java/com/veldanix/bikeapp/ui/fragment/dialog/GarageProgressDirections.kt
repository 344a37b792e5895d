/*
 * Wraps the garage graph's global actions in NavDirections factories that pass their arguments
 * straight through by name. No instance can be created, so callers only use the companion
 * functions.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

class GarageProgressDirections private constructor() {
	companion object {
		fun bluetoothConnect(garageEntryId: String,parentFragmentId: Int): NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
				garageEntryId = garageEntryId,
				parentFragmentId = parentFragmentId
			)

		fun connectionSuccessful(): NavDirections = NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

		/**
		 * Defaults reach the destination as given: -1 for each omitted resource id and null for
		 * omitted text. For example, customError() with no arguments sends three -1 ids and a null
		 * errorText.
		 */
		fun customError(
			@StringRes
			errorTextRes: Int = -1,
			@StringRes
			errorHeaderRes: Int = -1,
			errorText: String? = null,
			@StringRes
			additionalBtnTextRes: Int = -1
		): NavDirections = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(
				errorTextRes = errorTextRes,
				errorHeaderRes = errorHeaderRes,
				errorText = errorText,
				additionalBtnTextRes = additionalBtnTextRes
			)

		fun establishingConnection(): NavDirections = NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

		fun faq(): NavDirections = NavigationGraphGarageDirections.actionGlobalFaqFragment()

		fun genericError(): NavDirections = NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

		fun indeterminateProgress(): NavDirections = NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

		fun motorbikeConnectionSuccess(): NavDirections = NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

		fun noInternet(): NavDirections = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
	}
}
