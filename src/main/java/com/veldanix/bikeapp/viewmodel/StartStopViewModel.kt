/*
 * Holds separate start and stop single-shot events. The getters expose them to observers, and the
 * trigger methods fire them with postCall.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class StartStopViewModel : ViewModel() {
    private val startEvent = SingleLiveEvent<Void>()
    private val stopEvent = SingleLiveEvent<Void>()

    internal fun getStopEvent(): SingleLiveEvent<Void> = stopEvent

    internal fun getStartEvent(): SingleLiveEvent<Void> = startEvent

    fun triggerStop() = stopEvent.postCall()

    fun triggerStart() = startEvent.postCall()
}
