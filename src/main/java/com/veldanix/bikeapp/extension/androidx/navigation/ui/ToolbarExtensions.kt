/*
 * Toolbar setup shared by the screens: a back arrow that leaves the screen through the
 * NavController (or through the screen's own handler), and an optional title.
 */
package com.veldanix.bikeapp.extension.androidx.navigation.ui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import com.veldanix.R

fun Toolbar.setupToolbar(navController: NavController, title: String? = null) {
    title?.let { this.title = it }
    setupToolbarNavigation(navController)
}

/** The back arrow calls [onBack] when given, otherwise it navigates up. */
fun Toolbar.setupToolbarNavigation(navController: NavController, onBack: (() -> Unit)? = null) {
    setNavigationIcon(R.drawable.ic_nav_back)
    setNavigationOnClickListener {
        if (onBack != null) onBack() else navController.navigateUp()
    }
}

fun Toolbar.setupToolbarWithNavController(navController: NavController) {
    navController.currentDestination?.label?.let { title = it }
    setupToolbarNavigation(navController)
}
