package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.R
import com.veldanix.bikeapp.ui.AppStartSteps
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StandInServers

/**
 * The riding coach's first steps from the app's start: a new rider with a CUO bike (its CUO paired, as the garage
 * from the backend has it) opens the riding coach from the garage card; the intro, the GPS step and the consent
 * (its text from the sign-in service) lead to the subscription offer, which stays for an unpaid rider (the billing
 * stand-in answers unpaid).
 */
@RunWith(RobolectricTestRunner::class)
class RidingCoachSubscriptionOfferTest {

    @Test
    fun theGarageCardLeadsANewRiderThroughTheFirstStepsToTheOffer() {
        StandInServers().use {
            try {
                val activity = openRidingCoachFromTheGarage("coach@example.com")
                activity.throughTheFirstSteps()
                step("the subscription offer") { SubscriptionOfferTestTag in semanticsTags(activity.window.decorView) }
            } finally {
                AppStartSteps.closeTheApp()
            }
        }
    }
}
