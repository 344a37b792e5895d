/*
 * Callback that pops the top entry off the navigation controller's back stack.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavHostController

internal class MapsPopBack(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke(): Unit {
        navController.popBackStack()
    }
}
