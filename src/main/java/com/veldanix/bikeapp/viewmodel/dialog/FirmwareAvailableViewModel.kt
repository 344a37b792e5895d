/*
 * Turns the two buttons of the two-button info popup into one-shot events: the confirm button
 * fires confirmEvent, the cancel button cancelEvent. The dialog fragment observes them and decides
 * what each one does.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class FirmwareAvailableViewModel : ViewModel() {
    private val confirmClicks = SingleLiveEvent<Void>()
    private val cancelClicks = SingleLiveEvent<Void>()

    fun confirmEvent(): LiveData<Void> = confirmClicks

    fun cancelEvent(): LiveData<Void> = cancelClicks

    fun onConfirmClick() = confirmClicks.call()

    fun onCancelClick() = cancelClicks.call()
}
