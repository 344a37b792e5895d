package com.veldanix.bikeapp.repo

import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Billing as the app resolves it (Koin): without the Play billing service (absent here) the rider stays unpaid, and
 * the older navigation module's premium setting, which is on while nothing is stored, is switched off.
 */
@RunWith(RobolectricTestRunner::class)
class BillingRepositoryTest {

    @Test
    fun withoutThePlayServiceTheRiderIsUnpaid() {
        val koin = GlobalContext.get()
        val navigationSettings = koin.get<PreferencesRepository>()
        assertTrue(navigationSettings.isPremium)

        val billing = koin.get<BillingRepository>()
        billing.fetchPurchases()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertFalse(navigationSettings.isPremium)
        assertFalse(billing.isConnected())
        assertFalse(billing.isPremium())
        assertFalse(billing.hasActiveSubscription())
        assertFalse(billing.hasPurchases())
    }
}
