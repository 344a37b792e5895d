/*
 * The warning that the phone's location is off: its settings button asks the dialog to open the
 * location settings (locationStatus), its close button to close (dismissEvent).
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class LocationDisabledViewModel : ViewModel() {
    private val openSettingsClicks = SingleLiveEvent<Void>()
    private val dismissClicks = SingleLiveEvent<Void>()

    fun locationStatus(): LiveData<Void> = openSettingsClicks

    fun dismissEvent(): LiveData<Void> = dismissClicks

    fun onOpenSettingsClick() = openSettingsClicks.call()

    fun onDismissClick() = dismissClicks.call()
}
