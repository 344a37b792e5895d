/*
 * Provides the NavDirections that garage dialogs and fragments pass to a NavController for error,
 * connection status, progress, no-internet, FAQ and Bluetooth connect destinations. Each helper
 * forwards to a generated global action of the garage graph, so it is reachable from any
 * destination in that graph and carries no logic of its own. The class cannot be instantiated, and
 * its helpers are called on the class name.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import androidx.navigation.NavDirections

import com.veldanix.NavigationGraphGarageDirections

class GarageDialogNavigation private constructor() {

    companion object {

        /**
         * Navigation destination for custom error dialog display
         */
        fun toCustomError(errorTextRes: Int = -1, errorHeaderRes: Int = -1, errorText: String? = null, additionalBtnTextRes: Int = -1): NavDirections {
            // Arguments pass through in declaration order. With the defaults, the three resource
            // ids arrive as -1 and errorText as null, so one call can supply only a resource id or
            // only a literal text.
            return NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes, errorText, additionalBtnTextRes)
        }

        /**
         * Navigation destination for generic error dialog display
         */
        fun toGenericError(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()
        }

        /**
         * Navigation destination for bluetooth connect fragment
         */
        fun toBluetoothConnect(garageEntryId: String, parentFragmentId: Int): NavDirections {
            // Both values become the action's arguments unchanged, so an empty garageEntryId is
            // forwarded as it is.
            return NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)
        }

        /**
         * Navigation destination for dialog display on connection established
         */
        fun toConnectionSuccessful(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()
        }

        /**
         * Navigation destination for establishing connection dialog display
         */
        fun toEstablishingConnection(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()
        }

        /**
         * Navigation destination for motorbike connection success dialog display
         */
        fun toMotorbikeConnectionSuccess(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()
        }

        fun toNoInternet(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
        }

        fun toIndeterminateProgress(): NavDirections{
            return NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()
        }

        fun toFaq(): NavDirections{
            return NavigationGraphGarageDirections.actionGlobalFaqFragment()
        }
    }
}
