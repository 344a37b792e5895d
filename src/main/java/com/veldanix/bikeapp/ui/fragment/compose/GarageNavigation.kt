/*
 * Gathers in one holder that cannot be instantiated the NavDirections that garage screens hand to
 * a NavController to open error, connection, progress, FAQ and Bluetooth destinations. Every
 * helper except the last only forwards to a generated global action of the garage graph, so it
 * adds no logic, and a global action can be navigated to from any destination inside that graph.
 * Callers call the helpers on the class name and pass the result straight to navigate.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

/**
 * The private constructor leaves the companion object as the only way in, so no instance can be
 * created.
 */
class GarageNavigation private constructor() {

    companion object {

        /**
         * Navigation destination for custom error dialog display
         */
        fun toCustomError(errorTextRes: Int = -1, errorHeaderRes: Int = -1, errorText: String? = null, additionalBtnTextRes: Int = -1): NavDirections {
            // Every argument is forwarded in the same order. A caller that sets only errorText
            // still sends -1 for the three resource ids, and the dialog decides how to treat them.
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

        fun setupReviewDestination(): NavDirections{
            // This is built from a raw action id with an empty argument set instead of a generated
            // global action. Navigation with it therefore succeeds only when the current
            // destination or its enclosing graph defines that id.
            return ActionOnlyNavDirections(R.id.action_ridingCoachPastSyncFragment_to_nav_track_config_setup_review)
        }
    }
}
