/*
 * Immutable snapshot of the current billing plan, trial availability and optional monthly, annual
 * and annual-saving prices, all defaulting to none.
 */
package com.veldanix.bikeapp

import com.veldanix.bikeapp.repo.BillingRepository

data class RidingCoachSubscriptionState(
    val actualPlan: BillingPeriod = BillingPeriod.NONE,
    val trialAvailable: Boolean = false,
    val monthlyPrice: BillingRepository.PriceInfo? = null,
    val annualPrice: BillingRepository.PriceInfo? = null,
    val annualSave: BillingRepository.PriceInfo? = null,
)
