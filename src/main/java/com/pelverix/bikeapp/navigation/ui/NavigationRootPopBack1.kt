/*
 * Pops the top back-stack entry when invoked, as a reusable no-argument callback.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavHostController

private class NavigationRootPopBack1(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
