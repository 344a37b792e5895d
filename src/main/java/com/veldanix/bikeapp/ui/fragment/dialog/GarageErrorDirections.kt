/*
 * Exposes the same set of garage graph global actions as NavDirections factories, each forwarding
 * its arguments by name to NavigationGraphGarageDirections. The private constructor means only the
 * companion functions are used.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

class GarageErrorDirections private constructor() {
	companion object {
		fun bluetoothConnect(garageEntryId: String,parentFragmentId: Int): NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
				garageEntryId = garageEntryId,
				parentFragmentId = parentFragmentId
			)

		fun connectionSuccessful(): NavDirections = NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

		/**
		 * Unset arguments travel as -1 for each resource id and null for the text. For example,
		 * customError(errorTextRes = R.string.x) still passes -1 as both the header and the
		 * additional button id.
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
