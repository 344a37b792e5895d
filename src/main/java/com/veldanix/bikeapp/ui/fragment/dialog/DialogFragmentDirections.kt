/*
 * Gathers the navigation actions used by the dialog fragments into one factory object, which
 * callers reach only through the companion because the outer class cannot be constructed. Most
 * calls forward to the generated global actions of the garage graph. The route to the OTA update
 * screen is instead built here as a private NavDirections whose arguments carry the garage entry
 * id.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class DialogFragmentDirections private constructor() {
    private data class ToCuoOtaUpdateAction(
        val garageEntryId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_notificationPopupDialogFragment_to_cuoOtaUpdateFragment
        /**
         * A new Bundle is built on every read, so a caller that changes the returned bundle does
         * not alter the action itself.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }

        override fun toString(): String = "ActionNotificationPopupDialogFragmentToCuoOtaUpdateFragment(garageEntryId=$garageEntryId)"
    }

    companion object DirectionsFactory {
        fun toBluetoothConnect(garageEntryId: String, parentFragmentId: Int) = NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)

        fun toConnectionSuccessfulDialog() = NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Every parameter defaults to -1 or null, so a caller passes only what it has; for
         * example, toCustomErrorDialog(errorText = msg) leaves all three resource ids at -1.
         */
        fun toCustomErrorDialog(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1
        ) = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes = errorTextRes,
                errorHeaderRes = errorHeaderRes, errorText = errorText, additionalBtnTextRes = additionalBtnTextRes)

        fun toEstablishingConnectionDialog() = NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

        fun toFaqFragment() = NavigationGraphGarageDirections.actionGlobalFaqFragment()

        fun toGenericErrorDialog() = NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        fun toIndeterminateProgressDialog() = NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        fun toMotorbikeConnectionSuccessDialog() = NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

        fun toNoInternetDialog() = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

        /**
         * Unlike the other factories, this one returns the private data class rather than a
         * generated graph action, so two results are equal whenever their ids are.
         */
        fun toCuoOtaUpdate(garageEntryId: String): NavDirections = ToCuoOtaUpdateAction(garageEntryId)
    }
}
