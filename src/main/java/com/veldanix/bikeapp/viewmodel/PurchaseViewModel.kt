/*
 * Drives plan selection on top of BillingRepository. A listener registered in init and removed in
 * onCleared rebuilds the State in planStateLive on billing callbacks, and after purchase updates
 * or loaded SKU details it also posts a one-shot purchase event. Plan choices depend on the stored
 * terms flag: without it the choice is parked in pendingPlan and basicSelectedEventLive fires, and
 * resumePendingPlan replays it later.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.AppPreferences
import com.veldanix.bikeapp.repo.BillingRepository

class PurchaseViewModel(
    private val inAppPurchaseRepository: BillingRepository,
    private val appSettingsRepository: AppPreferences,
    private val analyticsLogger: FirebaseEventLogger,
) : ViewModel() {

    enum class PendingPlan {
        BASIC,
        MONTHLY,
    }

    enum class PlanType {
        NONE,
        BASIC,
        PREMIUM,
    }

    /**
     * Plan chosen before terms were accepted; resumePendingPlan consumes it at most once.
     */
    private var pendingPlan: PendingPlan? = null

    /**
     * A plain MutableLiveData rather than a one-shot event, so an observer that subscribes later
     * still receives the last selected plan.
     */
    private val planSelectedEvent = MutableLiveData<PendingPlan>()
    val planSelectedLive: LiveData<PendingPlan> = planSelectedEvent
    private val purchaseEvent = SingleLiveEvent<Unit>()
    val purchaseEventLive: LiveData<Unit> = purchaseEvent
    private val basicSelectedEvent = SingleLiveEvent<Unit>()
    val basicSelectedEventLive: LiveData<Unit> = basicSelectedEvent

    data class State(
        val actualPlan: PlanType = PlanType.NONE,
        val basicPrice: BillingRepository.PriceInfo? = null,
        val premiumMonthlyPrice: BillingRepository.PriceInfo? = null,
        val premiumTrialAvailable: Boolean = false,
    )

    private val planStateMutable = MutableLiveData(State())
    val planStateLive: LiveData<State> = planStateMutable

    private val purchaseCallbacks = object : BillingRepository.BillingListener {
        override fun onBillingError() {
            super.onBillingError()
        }

        override fun onBillingReady() {
            super.onBillingReady()
        }

        override fun onPurchasesUpdated() {
            refreshPlanState()
            purchaseEvent.postCall()
        }

        override fun onPurchaseRestored() {
            refreshPlanState()
        }

        override fun onSkuDetailsLoaded() {
            refreshPlanState()
            purchaseEvent.postCall()
        }

        override fun onPurchaseCancelled() {
            refreshPlanState()
        }

        override fun onBillingDisconnected() {
            super.onBillingDisconnected()
        }
    }

    init {
        inAppPurchaseRepository.addListener(purchaseCallbacks)
    }

    override fun onCleared() {
        super.onCleared()
        inAppPurchaseRepository.removeListener(purchaseCallbacks)
    }

    fun resumePendingPlan() {
        // The pending plan is cleared before the terms check, so if terms are still not accepted
        // the choice is dropped rather than kept for a later call.
        val plan = pendingPlan ?: return
        pendingPlan = null
        if (appSettingsRepository.navTermsAndConditionsAccepted) {
            planSelectedEvent.value = plan
        }
    }

    fun selectBasicPlan() {
        analyticsLogger.log("nav_purchase_basic_selected", null)
        if (!appSettingsRepository.navTermsAndConditionsAccepted) {
            pendingPlan = PendingPlan.BASIC
            basicSelectedEvent.postCall()
        } else {
            planSelectedEvent.value = PendingPlan.BASIC
        }
    }

    fun selectPremiumMonthlyPlan() {
        analyticsLogger.log("nav_purchase_premium_monthly_selected", null)
        if (!appSettingsRepository.navTermsAndConditionsAccepted) {
            pendingPlan = PendingPlan.MONTHLY
            // The same basicSelectedEvent fires as for the basic plan, so which plan was chosen is
            // carried only by pendingPlan.
            basicSelectedEvent.postCall()
        } else {
            planSelectedEvent.value = PendingPlan.MONTHLY
        }
    }

    fun refreshPlanState() {
        // Premium needs an active subscription and a live connection. An active subscription while
        // disconnected maps to BASIC, and no subscription gives NONE. For example,
        // hasActiveSubscription=true and isConnected=false gives BASIC.
        val actualPlan = when {
            inAppPurchaseRepository.hasActiveSubscription() && inAppPurchaseRepository.isConnected() -> PlanType.PREMIUM
            inAppPurchaseRepository.hasActiveSubscription() && !inAppPurchaseRepository.isConnected() -> PlanType.BASIC
            else -> PlanType.NONE
        }
        // Setting value directly requires the main thread, and the whole State is replaced, so
        // observers see the four fields together.
        planStateMutable.value = State(
            actualPlan = actualPlan,
            basicPrice = inAppPurchaseRepository.getIntroPriceInfo(),
            premiumMonthlyPrice = inAppPurchaseRepository.getPriceInfo(),
            premiumTrialAvailable = inAppPurchaseRepository.isFeatureSupported(),
        )
    }

}
