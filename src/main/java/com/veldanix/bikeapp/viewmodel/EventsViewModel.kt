/*
 * Exposes three one-shot events, reset, retry and dismiss, which any holder fires through postCall
 * and observers receive once; the Void type means they carry no payload.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.ViewModel

import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

/**
 * Allows to fire reset, retry and dismiss events.
 */
class EventsViewModel: ViewModel() {
    val resetEvent = SingleLiveEvent<Void>()
    val retryEvent = SingleLiveEvent<Void>()
    val dismissEvent = SingleLiveEvent<Void>()

    fun fireRetry() {
        retryEvent.postCall()
    }

    fun fireDismiss() {
        dismissEvent.postCall()
    }

    fun fireReset() {
        resetEvent.postCall()
    }
}
