/*
 * Wraps the RCM graph's global custom error and custom progress dialog actions as NavDirections
 * factories. Every parameter has a default, so callers pass only the values they need.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphRcmDirections

class RcmNavigation private constructor() {
    companion object RcmNavigationActions {
        public fun customErrorDialog(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1
        ): NavDirections = NavigationGraphRcmDirections.actionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes, errorText, additionalBtnTextRes)

        /**
         * A null text, which is also the default, is forwarded to the action as is.
         */
        public fun customProgressDialog(text: String? = null): NavDirections =
            NavigationGraphRcmDirections.actionGlobalCustomProgressDialog(text)

    }
}
