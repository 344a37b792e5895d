/*
 * What a cancelled riding coach purchase leaves behind (RidingCoachPurchaser): the launched
 * purchase flow is cancelled and the purchase's billing listener is removed again.
 */
package com.veldanix.bikeapp.services.ridingcoach

import com.veldanix.bikeapp.repo.BillingRepository
import kotlinx.coroutines.Job

class MonthlyPurchaseCancellationHandler(
    private val job: Job,
    private val purchaser: RidingCoachPurchaser,
    private val callback: BillingRepository.BillingListener,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        job.cancel()
        purchaser.inAppPurchaseRepository.removeListener(callback)
    }
}

class AnnualPurchaseCancellationHandler(
    private val job: Job,
    private val purchaser: RidingCoachPurchaser,
    private val callback: BillingRepository.BillingListener,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        job.cancel()
        purchaser.inAppPurchaseRepository.removeListener(callback)
    }
}
