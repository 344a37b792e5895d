/*
 * The purchases section of the settings screen: the navigation and riding coach plan entries.
 * A tap asks the fragment to open the matching plan screen.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggleManager
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class PurchasesSettingsViewModel(private val featureToggles: FeatureToggleManager) : ViewModel() {
    val shouldNavigateToNavigationPurchase = SingleLiveEvent<Void>()
    val shouldNavigateToRidingCoachPurchase = SingleLiveEvent<Void>()

    /** True while the riding coach plan is not yet bought, so its purchase entry is offered. */
    val ridingCoachPurchaseVisible = MutableLiveData(false)

    fun onResume() {
        ridingCoachPurchaseVisible.value = !featureToggles.isEnabled(FeatureFlag.RidingCoachPurchased)
    }

    fun onNavigationPurchaseClicked() {
        shouldNavigateToNavigationPurchase.call()
    }

    fun onRidingCoachPurchaseClicked() {
        shouldNavigateToRidingCoachPurchase.call()
    }
}
