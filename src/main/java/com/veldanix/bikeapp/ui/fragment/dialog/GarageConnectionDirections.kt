/*
 * Provides factory functions that return NavDirections for the garage graph's global actions, so
 * callers need not use NavigationGraphGarageDirections directly. Each function forwards its
 * arguments by name and adds nothing else. The private constructor leaves the companion object as
 * the only way in.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

class GarageConnectionDirections private constructor() {
	companion object {
		fun bluetoothConnect(garageEntryId: String,parentFragmentId: Int): NavDirections = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
				garageEntryId = garageEntryId,
				parentFragmentId = parentFragmentId
			)

		fun connectionSuccessful(): NavDirections = NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

		/**
		 * Every resource id defaults to -1 and the text to null, so callers pass only what they
		 * need: customError(errorText = "x") sends -1 for all three ids.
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
