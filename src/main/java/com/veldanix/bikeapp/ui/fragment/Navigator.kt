/*
 * Follows an action from the garage screen when the current destination knows it, so a late
 * event on another destination or a double tap does not throw.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.veldanix.bikeapp.extension.google.android.NavigationHelper

object Navigator {
    fun navigate(controller: NavController, directions: NavDirections) {
        NavigationHelper.navigateDirectionsIfPresent(controller, directions)
    }
}
