/*
 * The general app settings list: consent, licence information, privacy policy and imprint. Each
 * tap sends its event, which the fragment turns into navigation.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class GeneralAppSettingsViewModel : ViewModel() {
    private val consentEvent = SingleLiveEvent<Void>()
    private val licenseEvent = SingleLiveEvent<Void>()
    private val privacyPolicyEvent = SingleLiveEvent<Void>()
    private val imprintEvent = SingleLiveEvent<Void>()

    fun consentEvent(): LiveData<Void> = consentEvent
    fun licenseEvent(): LiveData<Void> = licenseEvent
    fun privacyPolicyEvent(): LiveData<Void> = privacyPolicyEvent
    fun imprintEvent(): LiveData<Void> = imprintEvent

    fun onConsentClicked() = consentEvent.call()
    fun onLicenseClicked() = licenseEvent.call()
    fun onPrivacyPolicyClicked() = privacyPolicyEvent.call()
    fun onImprintClicked() = imprintEvent.call()
}
