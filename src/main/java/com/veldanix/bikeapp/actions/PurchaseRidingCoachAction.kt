/*
 * Runs a Riding Coach subscription purchase in a coroutine and reports the outcome to the app's
 * purchase state. launchPurchase() returns immediately. purchasePlan() first starts the optional
 * LitPro account action without waiting for it, then hands the activity to the purchaser that
 * matches the billing period. A success calls reportSuccess() on the state, while a failure logs a
 * warning and reports AppErrors.purchaseFailed() with the throwable.
 */
package com.veldanix.bikeapp.actions

import android.app.Activity
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.BillingPeriod
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PurchaseRidingCoachAction(
    private val purchaseAnnually: RidingCoachPurchaser,
    private val purchaseMonthly: RidingCoachPurchaser,
    private val createAccountOnLitProAction: CreateAccountOnLitProAction? = null,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
    private val logger: AppLogger?
) {

    fun launchPurchase(plan: BillingPeriod, activity: Activity?) {
        coroutineScope.launch {
            purchasePlan(plan, activity)
        }
    }

    private suspend fun purchasePlan(plan: BillingPeriod, activity: Activity?) {
        val state = AppContainer.instance().states().purchaseState()

        createAccountOnLitProAction?.startAccountCreation()

        logger?.info("[PurchaseRidingCoachAction] purchasing riding coach ...")

        val result = when (plan) {
            BillingPeriod.MONTHLY  -> purchaseMonthly.purchase(activity)
            BillingPeriod.ANNUALLY -> purchaseAnnually.purchase(activity)
            // NONE never reaches a purchaser: it becomes a failed Result, so it goes through the
            // same warning and error reporting as a purchase that failed.
            BillingPeriod.NONE     -> Result.failure(Throwable("NONE cannot be purchased"))
        }

        result.onSuccess {
            logger?.info("[PurchaseRidingCoachAction] purchase succeeded")
            state.reportSuccess()
        }

        result.onFailure { e ->
            logger?.warning("[PurchaseRidingCoachAction] purchase failed: $e")
            state.reportError(AppErrors.purchaseFailed(), e)
        }
    }

    interface RidingCoachPurchaser {
        suspend fun purchase(activity: Activity?): Result<Unit>
    }

}
