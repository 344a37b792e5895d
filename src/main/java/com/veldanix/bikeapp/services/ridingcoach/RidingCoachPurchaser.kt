/*
 * Suspends the caller until a riding coach purchase of the monthly or annual product ends. Each
 * call makes a callback holding the continuation and registers it with the billing repository. The
 * purchase flow is launched on the main dispatcher. A cancellation handler gets that job and
 * callback.
 */
package com.veldanix.bikeapp.services.ridingcoach

import android.app.Activity
import com.veldanix.bikeapp.repo.BillingRepository
import kotlin.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class RidingCoachPurchaser(
    internal val inAppPurchaseRepository: BillingRepository,
    internal val ridingCoachLogService: RidingCoachService,
) {
    suspend fun purchaseMonthlyPlan(activity: Activity): Result<Unit> = suspendCancellableCoroutine { continuation ->
        val callback = MonthlyPurchaseCallback(continuation, this)
        // A fresh scope with its own Job means the launch is not a child of the caller's
        // coroutine, so only the cancellation handler links the two.
        val job = CoroutineScope(Dispatchers.Main + Job()).launch {
            inAppPurchaseRepository.launchPurchaseFlow(activity = activity, sku = "riding_coach_monthly")
        }
        continuation.invokeOnCancellation(MonthlyPurchaseCancellationHandler(job, this, callback))
        // The coroutine resumes only through this callback, never from the launched job.
        inAppPurchaseRepository.addListener(callback)
    }

    suspend fun purchaseAnnualPlan(activity: Activity): Result<Unit> = suspendCancellableCoroutine { continuation ->
        val callback = AnnualPurchaseCallback(continuation, this)
        val job = CoroutineScope(Dispatchers.Main + Job()).launch {
            inAppPurchaseRepository.launchPurchaseFlow(activity = activity, sku = "riding_coach_annually")
        }
        continuation.invokeOnCancellation(AnnualPurchaseCancellationHandler(job, this, callback))
        inAppPurchaseRepository.addListener(callback)
    }
}
