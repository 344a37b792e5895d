/*
 * Wraps the generated global actions of the garage navigation graph in static factory methods that
 * return NavDirections for a NavController. Each method passes its arguments unchanged to the
 * matching NavigationGraphGarageDirections action.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

/**
 * Custom navigation directions used within the Garage navigation graph
 */
class GarageDialogNavigation private constructor() {

    /**
     * With the private constructor, this companion is the only way to use the class.
     */
    companion object {
        fun bluetoothConnect(garageEntryId: String, parentFragmentId: Int): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)
        }

        fun connectionSuccessful(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()
        }

        /**
         * Every argument is optional and is forwarded as given, with -1 for the resource ids and
         * null for errorText; the receiving dialog decides what those values mean. For example,
         * customError(errorText = "x") sends -1, -1, "x", -1.
         */
        fun customError(errorTextRes: Int = -1,
                        errorHeaderRes: Int = -1,
                        errorText: String? = null,
                        additionalBtnTextRes: Int = -1): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes, errorText, additionalBtnTextRes)
        }

        fun establishingConnection(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()
        }

        fun faq(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalFaqFragment()
        }

        fun genericError(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()
        }

        fun indeterminateProgress(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()
        }

        fun motorbikeConnectionSuccess(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()
        }

        fun noInternet(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
        }
    }

}
