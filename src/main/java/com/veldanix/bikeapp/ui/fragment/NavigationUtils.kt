/*
 * Navigation shortcuts for the fragments of this package: an action is followed only when the
 * controller's current destination or graph knows it, so a repeated tap or a late callback on
 * another destination does not throw.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.veldanix.bikeapp.extension.google.android.NavigationHelper

object NavigationUtils {
    fun navigateDirectionsIfPresent(controller: NavController, directions: NavDirections) =
        NavigationHelper.navigateDirectionsIfPresent(controller, directions)

    @JvmName("navigateDirectionsIfPresentOn")
    fun NavController.navigateDirectionsIfPresent(directions: NavDirections) =
        NavigationHelper.navigateDirectionsIfPresent(this, directions)
}
