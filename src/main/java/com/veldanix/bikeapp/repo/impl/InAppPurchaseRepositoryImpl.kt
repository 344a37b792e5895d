/*
 * Runs billing-client acknowledge and purchase-query calls as suspend functions on the IO
 * dispatcher. It also hands disconnect notices to registered listeners and billing results to a
 * shared flow, both on the main dispatcher. billingClient must be assigned before either call
 * runs.
 */
package com.veldanix.bikeapp.repo.impl

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.veldanix.bikeapp.repo.BillingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class InAppPurchaseRepositoryImpl() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    private val listeners = mutableSetOf<BillingRepository.Listener>()

    /**
     * Has no replay or buffer, so emit suspends until every current collector has taken the value,
     * and a result emitted with no collectors is dropped.
     */
    private val billingResultFlow = MutableSharedFlow<BillingResult>()

    private suspend fun acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
        withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(params)
        }

    private suspend fun queryPurchases(type: String): PurchasesResult =
        withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(type)
        }

    private suspend fun notifyListeners() {
        withContext(Dispatchers.Main) {
            listeners.forEach { listener -> listener.onBillingDisconnected() }
        }
    }


    private suspend fun emitResult(result: BillingResult) {
        withContext(Dispatchers.Main) {
            billingResultFlow.emit(result)
        }
    }
}
