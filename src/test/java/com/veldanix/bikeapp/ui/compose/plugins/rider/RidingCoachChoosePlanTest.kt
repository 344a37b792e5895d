package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldanix.R
import com.veldanix.bikeapp.ui.AppStartSteps
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PlayStore
import start.StandInServers

/**
 * From the app's start, the settings tab's riding coach plan opens the subscription offer (no plan bought), with the
 * prices of the plans the Play Store sells.
 */
@RunWith(RobolectricTestRunner::class)
class RidingCoachChoosePlanTest {

    @Test
    fun ridingCoachPlanFromSettingsShowsTheSubscriptionOffer() {
        StandInServers().use {
            try {
                // Prices are in millionths of the currency unit: 7_990_000 is expected as "7.99
                // EUR" below, and 79_990_000 as "79.99 EUR".
                PlayStore.sells("riding_coach_monthly", "subs", 7_990_000, "EUR", "P1M")
                PlayStore.sells("riding_coach_annually", "subs", 79_990_000, "EUR", "P1Y")
                val activity = AppStartSteps.signedInOnTheGarage("rider-plan@example.com")
                activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_settings
                val settings = AppStartSteps.tabHost(activity, R.id.navigation_graph_settings)
                // A function rather than a value, so each poll looks up the tab's current
                // fragment, which can still be missing while the tab loads.
                fun planButton() = settings.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.ridingCoachIAPButton)
                step("the settings") { planButton()?.isShown == true }
                planButton()!!.performClick()
                // The offer is matched by its compose test tag, searched under the whole window.
                step("the subscription offer") { SubscriptionOfferTestTag in semanticsTags(activity.window.decorView) }
                activity.stepShowing("the prices") {
                    semanticsNodes(activity).flatMap { it.texts() }.containsAll(listOf("Monthly: 7.99 EUR", "Annual: 79.99 EUR"))
                }
            } finally {
                // In finally, so the started app is closed even when a step fails.
                AppStartSteps.closeTheApp()
            }
        }
    }
}
