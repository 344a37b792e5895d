/*
 * Goes to "main" after popping the old "main" entry, so no second copy is stacked on top.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavHostController

internal class MapsNavigateToMain(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke(): Unit {
        navController.navigate("main", MapsNavigateToMainOptions)
    }
}
