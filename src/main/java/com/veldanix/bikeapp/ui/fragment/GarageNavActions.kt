/*
 * Builds NavDirections for the global actions of the garage navigation graph, so callers can open
 * the FAQ, connection, progress and error destinations without using the generated directions
 * class directly. The class has a private constructor, so every action is reached through the
 * ActionFactory companion. Each function forwards its arguments unchanged and in the same order.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections

import com.veldanix.NavigationGraphGarageDirections

@Suppress("unused")
class GarageNavActions private constructor() {

    companion object ActionFactory {
        fun faqFragment(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalFaqFragment()
        }

        fun noInternetDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
        }

        fun connectionSuccessfulDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()
        }

        fun motorbikeConnectionSuccessDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()
        }

        fun establishingConnectionDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()
        }

        fun indeterminateProgressDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()
        }

        fun genericErrorDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()
        }

        /**
         * Every argument is optional. The three Int resource ids default to -1 and errorText
         * defaults to null, so a caller can pass only errorText and the ids go through as -1.
         */
        fun customErrorDialog(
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
         * Both arguments are required, and garageEntryId and parentFragmentId are passed to the
         * generated action as given.
         */
        fun bluetoothConnect(
            garageEntryId: String,
            parentFragmentId: Int
        ): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(
              garageEntryId,
              parentFragmentId
            )
        }
    }
}
