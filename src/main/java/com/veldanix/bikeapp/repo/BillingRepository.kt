/*
 * Describes the billing layer. Callers register a BillingListener to hear about readiness, errors,
 * purchase changes and disconnects, and query state and prices synchronously. Purchase and
 * subscription-management flows are suspend calls that need an Activity. Each price comes back as
 * a nullable PriceInfo, so callers must handle null.
 */
package com.veldanix.bikeapp.repo

import android.app.Activity

import com.android.billingclient.api.PurchaseHistoryRecord

interface BillingRepository {

    data class PriceInfo(
        val price: Double,
        val currencyCode: String
    )

    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    interface BillingListener {
        fun onBillingReady() {}
        fun onBillingError() {}
        fun onPurchasesUpdated() {}
        fun onPurchaseRestored() {}
        fun onSkuDetailsLoaded() {}
        fun onPurchaseCancelled() {}
        fun onBillingDisconnected() {}
        fun onPurchaseFailed() {}
    }

    fun addListener(listener: BillingListener)
    fun removeListener(listener: BillingListener)
    fun isReady(): Boolean
    fun isConnected(): Boolean
    fun hasActiveSubscription(): Boolean
    fun isFeatureSupported(): Boolean
    fun getUpgradePriceInfo(): PriceInfo?
    suspend fun launchPurchaseFlow(activity: Activity, sku: String)
    fun getSubscriptionPriceInfo(): PriceInfo?
    fun getLifetimePriceInfo(): PriceInfo?
    suspend fun queryPurchaseHistory(purchasesLoaded: (List<PurchaseHistoryRecord>?) -> Unit)
    fun endConnection()

    fun getIntroPriceInfo(): PriceInfo?
    fun getPriceInfo(): PriceInfo?
    fun fetchPurchases(migrate: Boolean = true)
    fun isPremium(): Boolean
    suspend fun launchManageSubscriptions(activity: Activity)
    fun isPurchasePending(): Boolean
    fun isServiceReady(): Boolean
    fun hasPurchases(): Boolean
}
