/*
 * The rider's request to log off, raised by the log-off confirmation dialog.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class LogoffViewModel : ViewModel() {
    private val logoffEvent = SingleLiveEvent<Void>()

    fun logoffEvent(): SingleLiveEvent<Void> = logoffEvent
}
