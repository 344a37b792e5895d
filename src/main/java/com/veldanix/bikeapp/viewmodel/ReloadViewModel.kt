/*
 * Provides one single-shot reload event that callers trigger and observers receive once.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class ReloadViewModel : ViewModel() {
    private val reloadEvent = SingleLiveEvent<Void>()

    fun getReloadEvent() = reloadEvent

    fun triggerReload() = reloadEvent.call()
}
