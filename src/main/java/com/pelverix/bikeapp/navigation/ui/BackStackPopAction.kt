/*
 * Callback that pops one entry from its controller's back stack.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavHostController

internal class BackStackPopAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke(): Unit {
        navController.popBackStack()
    }
}
