/*
 * Navigates to "main", first popping any existing "main" entry so one copy remains.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavHostController

class NavigateToMain(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("main", NavigateToMainOptions)
    }
}
