/*
 * Builds NavDirections for moves out of the profile screen: confirmation dialogs, the dealer list,
 * photo source and crop screens, error dialogs and a permission notice. Destinations that take no
 * arguments are wrapped in ActionOnlyNavDirections by action id. The permission notice uses a
 * private NavDirections class that carries one boolean in its Bundle. The companion object is the
 * only public entry point.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphProfileDirections
import com.veldanix.R

class ProfileNavigation private constructor() {

    private data class ActionProfileFragmentToPermissionDeniedInfoDialogFragment(
        val isStorage: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_permissionDeniedInfoDialogFragment

        /**
         * A fresh Bundle is built on every read. The destination must read the flag under the same
         * "isStorage" key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isStorage", this.isStorage)
                return result
            }
    }

    companion object ProfileNavigationActions {
        public fun confirmDeleteAccountDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_confirmDeleteAccountDialogFragment)

        public fun confirmLogoffDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_confirmLogoffDialogFragment)

        public fun dealerListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_dealerListFragment)

        /**
         * This uses the global action id directly, while noInternetDialog goes through
         * NavigationGraphProfileDirections. Both return a plain NavDirections.
         */
        public fun genericErrorDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_genericErrorDialog)

        public fun noInternetDialog(): NavDirections =
            NavigationGraphProfileDirections.actionGlobalNoInternetDialog()

        /**
         * Returning the NavDirections interface keeps the private data class hidden from callers.
         */
        public fun permissionDeniedInfoDialog(isStorage: Boolean): NavDirections =
            ActionProfileFragmentToPermissionDeniedInfoDialogFragment(isStorage)

        public fun photoSourceBottomSheetDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_photoSourceBottomSheetDialogFragment)

        public fun profileCropImage(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_profileCropImageFragment)
    }
}
