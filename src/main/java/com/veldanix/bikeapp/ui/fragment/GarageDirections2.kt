/*
 * Each companion function forwards to the matching global action of the garage navigation graph
 * and returns that NavDirections as it is. Callers therefore depend only on this class, not on the
 * graph's own directions class. The private constructor leaves the companion as the only way in,
 * and nothing here keeps state between calls.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

/**
 * Contains shared navigation destinations that can be used in various fragments located in
 * Garage navigation graph.
 */
class GarageDirections2 private constructor() {
    companion object {
        /**
         * garageEntryId and parentFragmentId are passed straight through to the global Bluetooth
         * connect action without any checks.
         */
        fun toBluetoothConnectFragment(
            garageEntryId: String,
            parentFragmentId: Int
        ): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)
        }

        fun toConnectionSuccessfulDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()
        }

        /**
         * If the caller leaves them out, -1 is passed for each resource id and null for errorText.
         * All four values reach the global action unchecked.
         */
        fun toCustomErrorDialog(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1
        ): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(
                errorTextRes,
                errorHeaderRes,
                errorText,
                additionalBtnTextRes
            )
        }

        /**
         * Takes no arguments, so every call yields an equivalent direction.
         */
        fun toEstablishingConnectionDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()
        }

        fun toFaqFragment(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalFaqFragment()
        }

        fun toGenericErrorDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()
        }

        fun toIndeterminateProgressDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()
        }

        fun toMotorbikeConnectionSuccessDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()
        }

        fun toNoInternetDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
        }
    }
}
