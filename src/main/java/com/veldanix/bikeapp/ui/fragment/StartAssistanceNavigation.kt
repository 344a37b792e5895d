/*
 * Provides navigation directions for the start-assistance screen. It repeats the garage graph's
 * global factories for dialogs, FAQ and Bluetooth connection, and it adds one private local action
 * that opens request creation with a garage entry id. The companion is the only access point, and
 * each function just returns a NavDirections object.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

class StartAssistanceNavigation private constructor() {
    companion object {
        /**
         * garageEntryId is non-null here, unlike in the RSA consent action.
         */
        fun toCreateRequestFragment(garageEntryId: String): NavDirections = StartAssistanceToCreateRequestAction(garageEntryId)

        fun noInternetDialog(): NavDirections = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
        /**
         * The -1 and null defaults are forwarded as they are. A call that supplies only
         * errorTextRes sends that value followed by -1, null and -1.
         */
        fun customErrorDialog(errorTextRes: Int = -1, errorHeaderRes: Int = -1,
                              errorText: String? = null, additionalBtnTextRes: Int = -1): NavDirections =
                NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes, errorText, additionalBtnTextRes)

        fun indeterminateProgressDialog(): NavDirections
                = NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        fun genericErrorDialog(): NavDirections = NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        fun establishingConnectionDialog(): NavDirections
                = NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()
        fun faqFragment(): NavDirections = NavigationGraphGarageDirections.actionGlobalFaqFragment()

        fun connectionSuccessfulDialog(): NavDirections
                = NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * parentFragmentId is an Int passed through unchanged next to the entry id, in this order.
         */
        fun bluetoothConnect(garageEntryId: String, parentFragmentId: Int): NavDirections
                = NavigationGraphGarageDirections
                .actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)

        fun motorbikeConnectionSuccessDialog(): NavDirections
                = NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()
    }

    /**
     * Being a data class, two actions with the same id are equal. The action id is fixed, so only
     * the garageEntryId differs between instances.
     */
    private data class StartAssistanceToCreateRequestAction(
        val garageEntryId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_startAssistanceFragment_to_createRequestFragment

        /**
         * A new Bundle is built on every access under the key "garageEntryId". That name must
         * match the argument of the request-creation destination.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("garageEntryId", this@StartAssistanceToCreateRequestAction.garageEntryId)
            }

        override fun toString() = "ActionStartAssistanceFragmentToCreateRequestFragment(garageEntryId=$garageEntryId)"
    }
}
