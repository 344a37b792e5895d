/*
 * Wraps a back-stack pop in a no-argument function for use as a callback.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavHostController

private class NavigationRootPopBack2(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
