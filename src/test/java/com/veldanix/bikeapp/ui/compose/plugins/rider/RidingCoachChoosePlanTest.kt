package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldanix.R
import com.veldanix.bikeapp.ui.AppStartSteps
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StandInServers

/** From the app's start, the settings tab's riding coach plan opens the subscription offer (no plan bought). */
@RunWith(RobolectricTestRunner::class)
class RidingCoachChoosePlanTest {

    @Test
    fun ridingCoachPlanFromSettingsShowsTheSubscriptionOffer() {
        StandInServers().use {
            try {
                val activity = AppStartSteps.signedInOnTheGarage("rider-plan@example.com")
                activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_settings
                val settings = AppStartSteps.tabHost(activity, R.id.navigation_graph_settings)
                fun planButton() = settings.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.ridingCoachIAPButton)
                step("the settings") { planButton()?.isShown == true }
                planButton()!!.performClick()
                step("the subscription offer") { SubscriptionOfferTestTag in semanticsTags(activity.window.decorView) }
            } finally {
                AppStartSteps.closeTheApp()
            }
        }
    }
}
