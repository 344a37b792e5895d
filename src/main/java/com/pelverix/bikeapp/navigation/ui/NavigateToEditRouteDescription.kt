/*
 * Callable that pushes the "editRouteDescription" route onto the given controller's back stack.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavHostController

class NavigateToEditRouteDescription(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("editRouteDescription")
    }
}
