/*
 * Backs the RSA terms screens: markWelcomeShown stores that the welcome screen was seen and then
 * fires a one-shot event read through navigation, setTermsAccepted stores the rider's answer on the
 * consent screen, and isTermsAccepted reads the stored acceptance flag.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.AppPreferences

class RsaTermsViewModel(
    val analyticsLogger: FirebaseEventLogger,
    private val appSettingsRepository: AppPreferences
) : ViewModel() {
    
    private val navigationCall: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Read-only LiveData view, so observers can watch navigation but cannot emit it.
     */
    val navigation: LiveData<Unit>
        get() = navigationCall
    
    /**
     * Mark the RSA welcome screen as shown and notify observers.
     */
    fun markWelcomeShown() {
        appSettingsRepository.rsaWelcomeShown = true
        // Fired after the flag is stored, so whatever reacts to navigation finds it already set.
        navigationCall.postCall()
    }
    
    /**
     * Store the rider's answer to the RSA terms (the garage's roadside entry reads it).
     */
    fun setTermsAccepted(accepted: Boolean) {
        appSettingsRepository.rsaTermsAndConditionsAccepted = accepted
    }

    /**
     * Check if user has already accepted RSA terms.
     */
    fun isTermsAccepted(): Boolean {
        return appSettingsRepository.rsaTermsAndConditionsAccepted
    }
}
