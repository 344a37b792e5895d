/*
 * Gives profile screens a static factory for the no-internet dialog, forwarded to
 * NavigationGraphProfileDirections.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphProfileDirections

class ProfileDialogDirections private constructor() {
    public companion object {
        public fun actionGlobalNoInternetDialog(): NavDirections =
                NavigationGraphProfileDirections.actionGlobalNoInternetDialog()
    }
}
