/*
 * Offers static factories for the two global dialog actions of the Rcm navigation graph, each
 * forwarding its arguments unchanged to NavigationGraphRcmDirections.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphRcmDirections

class RcmDialogDirections private constructor() {
    public companion object {
        public fun actionGlobalCustomErrorDialog(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1,
        ): NavDirections =
                NavigationGraphRcmDirections.actionGlobalCustomErrorDialog(errorTextRes,
                errorHeaderRes, errorText, additionalBtnTextRes)

        /**
         * Called with no argument, text is forwarded as null.
         */
        public fun actionGlobalCustomProgressDialog(text: String? = null): NavDirections
                = NavigationGraphRcmDirections.actionGlobalCustomProgressDialog(text)
    }
}
