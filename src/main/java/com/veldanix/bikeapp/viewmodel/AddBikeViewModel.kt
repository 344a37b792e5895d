/*
 * Holds the garage tab's NavController for the add-bike flow and tells whether the launch
 * intent's deep link has been routed: the first question answers no and marks it routed, so the
 * garage tab is selected once for a link.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

class AddBikeViewModel : ViewModel() {
    private var navController: NavController? = null
    private var deepLinkHandled = false

    fun setNavController(controller: NavController) {
        navController = controller
    }

    fun navController(): NavController? = navController

    fun isDeepLinkHandled(): Boolean {
        val handled = deepLinkHandled
        deepLinkHandled = true
        return handled
    }
}
