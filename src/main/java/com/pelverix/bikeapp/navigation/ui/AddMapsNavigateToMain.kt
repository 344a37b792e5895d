/*
 * Goes to "main" after popping the old "main" entry and every entry above it, leaving one fresh
 * copy.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavHostController

internal class AddMapsNavigateToMain(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke(): Unit {
        navController.navigate("main", AddMapsNavigateToMainOptions)
    }
}
