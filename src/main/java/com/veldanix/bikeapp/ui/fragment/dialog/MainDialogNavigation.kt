/*
 * Bundles the main graph's global actions for the main screen, the no-internet dialog and the
 * update-required dialog as NavDirections. The private constructor leaves only the companion
 * helpers, and each is a plain forward to a generated action.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.navigation.NavDirections

import com.veldanix.NavigationGraphMainDirections

class MainDialogNavigation private constructor() {

    companion object {

        /**
         * Navigation destination for main fragment
         */
        fun toMainFragment(): NavDirections {
            return NavigationGraphMainDirections.actionGlobalMainFragment()
        }

        fun toNoInternet(): NavDirections {
            return NavigationGraphMainDirections.actionGlobalNoInternetDialog()
        }

        fun toUpdateRequired(): NavDirections {
            return NavigationGraphMainDirections.actionGlobalUpdateRequiredDialog()
        }

    }
}
