/*
 * Callback that takes a billing period and navigates to the same route whatever period is passed.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.navigation.NavHostController
import com.veldanix.bikeapp.BillingPeriod

class NavigateToTextCycler(
    private val controller: NavHostController
) : (BillingPeriod) -> Unit {
    override fun invoke(it: BillingPeriod) {
        controller.navigateTo("rc_tc")
    }
}
