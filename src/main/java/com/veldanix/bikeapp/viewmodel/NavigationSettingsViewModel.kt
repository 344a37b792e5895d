/*
 * The navigation legal settings: the navigation terms (consent) and the navigation privacy
 * policy. Each tap sends its event, which the fragment turns into navigation.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class NavigationSettingsViewModel : ViewModel() {
    private val termsEvent = SingleLiveEvent<Void>()
    private val privacyEvent = SingleLiveEvent<Void>()

    fun termsEvent(): LiveData<Void> = termsEvent
    fun privacyEvent(): LiveData<Void> = privacyEvent

    fun onTermsClicked() = termsEvent.call()
    fun onPrivacyClicked() = privacyEvent.call()
}
