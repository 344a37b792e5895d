/*
 * Reports the outcome of the premium suggestion dialog. Each handler logs an analytics event and
 * then fires a one-shot event that the view observes through a read-only LiveData. Dismissing and
 * canceling log the same event name and fire the same holder, so observers cannot tell them apart.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.LocationStatusLiveData
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger

class PremiumSuggestionViewModel(
    private val analyticsLogger: FirebaseEventLogger,
) : ViewModel() {
    private val suggestionCanceledEvent = LocationStatusLiveData<Unit>()
    val suggestionCanceledLiveData: LiveData<Unit> = suggestionCanceledEvent
    private val purchaseOpenedEvent = LocationStatusLiveData<Unit>()
    val purchaseOpenedLiveData: LiveData<Unit> = purchaseOpenedEvent


    fun onSuggestionDismissed() {
        analyticsLogger.log("nav_purchase_premium_suggestion_canceled", null)
        suggestionCanceledEvent.call()
    }

    fun onSuggestionCanceled() {
        analyticsLogger.log("nav_purchase_premium_suggestion_canceled", null)
        suggestionCanceledEvent.call()
    }

    fun onPurchaseClicked() {
        // The source parameter marks this dialog as the entry point to the purchase screen.
        analyticsLogger.log("nav_purchase_opened", hashMapOf("source" to "nav_premium_suggestion_dialog"))
        purchaseOpenedEvent.call()
    }
}
