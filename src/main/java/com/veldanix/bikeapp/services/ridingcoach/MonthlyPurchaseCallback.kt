/*
 * Listener for the monthly purchase. A billing error resumes the waiting caller with a failure and
 * unregisters itself. A disconnect only logs a cancellation event and neither resumes nor
 * unregisters.
 */
package com.veldanix.bikeapp.services.ridingcoach

import com.veldanix.bikeapp.repo.BillingRepository
import com.veldanix.bikeapp.util.ContinuationUtils
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

class MonthlyPurchaseCallback(
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val purchaser: RidingCoachPurchaser,
): BillingRepository.BillingListener {
    override fun onBillingError() {
        ContinuationUtils.resumeSafely(continuation, Result.failure(IllegalStateException("Billing error")))
        // Passes this same instance, which purchaseMonthlyPlan registered.
        purchaser.inAppPurchaseRepository.removeListener(this)
    }

    override fun onBillingDisconnected() {
        purchaser.ridingCoachLogService.log(riderId = null, trigger = "rc_purchase_cancelled")
    }
}
