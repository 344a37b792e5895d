package com.veldanix.bikeapp.repo

import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start, a rider who bought nothing (the Play billing service is absent here, the payment backend
 * holds no purchase of theirs): the older navigation module's premium licence, which that module takes as on while
 * nothing is stored, is switched off by the app's billing, and the rider is unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class BillingRepositoryTest {

    @Test
    fun aRiderWhoBoughtNothingHasNoPremiumNavigation() {
        val server = GarageBackendServer().startServer()
        try {
            AppStartSteps.signedInOnTheGarage("unpaid@example.com")
            val koin = GlobalContext.get()

            assertFalse(koin.get<PreferencesRepository>().isPremium)
            val billing = koin.get<BillingRepository>()
            assertFalse(billing.isConnected())
            assertFalse(billing.isPremium())
            assertFalse(billing.hasActiveSubscription())
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
        }
    }
}
