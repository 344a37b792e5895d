/*
 * The rider's riding coach subscription as the billing repository reports it: the active plan, whether
 * the billing service is ready, and the prices of the monthly and annual plans with the saving of the
 * annual one. AppStateSyncService publishes it; the riding coach reads the plan to skip the purchase step.
 */
package com.veldanix.bikeapp

import com.veldanix.bikeapp.repo.BillingRepository

data class SubscriptionState(
    val productIdOfActiveSubscription: BillingPeriod = BillingPeriod.NONE,
    val isServiceReady: Boolean = false,
    val priceInformationMonthlyPurchase: BillingRepository.PriceInfo? = null,
    val priceInformationAnnualPurchase: BillingRepository.PriceInfo? = null,
    val savings: BillingRepository.PriceInfo? = null,
) {
    fun billingPeriod(): BillingPeriod = productIdOfActiveSubscription
}
