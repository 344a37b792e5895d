/*
 * Callable that pushes the "gpx" route with no pop-up options.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavHostController

class NavigateToGpx(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("gpx")
    }
}
