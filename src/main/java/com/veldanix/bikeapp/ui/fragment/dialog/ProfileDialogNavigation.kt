/*
 * Exposes the profile graph's global no-internet dialog action as NavDirections through a
 * companion helper on a holder that cannot be instantiated.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.navigation.NavDirections

import com.veldanix.NavigationGraphProfileDirections

class ProfileDialogNavigation private constructor() {

    companion object {

        fun toNoInternet(): NavDirections {
            return NavigationGraphProfileDirections.actionGlobalNoInternetDialog()
        }

    }
}
