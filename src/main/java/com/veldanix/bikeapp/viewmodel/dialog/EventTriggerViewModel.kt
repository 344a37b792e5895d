/*
 * Exposes an event with no payload; fire posts it so observers receive it once.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class EventTriggerViewModel : ViewModel() {
    val event = SingleLiveEvent<Any>()

    fun fire() {
        event.postCall()
    }
}
