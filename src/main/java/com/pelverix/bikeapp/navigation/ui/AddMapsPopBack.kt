/*
 * Callback that removes the top entry from the controller's back stack when invoked.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavHostController

internal class AddMapsPopBack(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke(): Unit {
        navController.popBackStack()
    }
}
