/*
 * Follows an action only when the controller's current destination or graph knows it (the bike
 * list and filter screens use it for their dialogs and back navigation).
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.veldanix.bikeapp.extension.google.android.NavigationHelper

object NavControllerUtils {
    fun navigateDirectionsIfPresent(controller: NavController, directions: NavDirections) =
        NavigationHelper.navigateDirectionsIfPresent(controller, directions)
}
