/*
 * Gives the customer service screen its navigation directions. Some are local actions of that
 * fragment, and the others are global actions from the settings graph.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphSettingsDirections
import com.veldanix.R

class CustomerServiceNavigation private constructor() {
    companion object {
        /**
         * These three carry no arguments. The Navigation component resolves their action ids
         * against the current destination, so they fit the customer service fragment.
         */
        fun toDealerList(): NavDirections = ActionOnlyNavDirections(R.id.action_customerServiceFragment_to_dealerListFragment)
        fun toGenericErrorDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_customerServiceFragment_to_genericErrorDialog)
        fun toUploadedRequestSuccessDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_customerServiceFragment_to_uploadedRequestSuccessDialog)

        /**
         * Global actions can be resolved from any destination inside the settings graph.
         */
        fun noInternetDialog(): NavDirections = NavigationGraphSettingsDirections.actionGlobalNoInternetDialog()
        fun genericErrorDialog(): NavDirections = NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()
    }
}
