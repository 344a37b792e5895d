/*
 * Callback that pushes the "addMaps" route onto the back stack without extra navigation options.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavHostController

internal class MapsNavigateToAddMaps(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke(): Unit {
        navController.navigate("addMaps")
    }
}
