/*
 * The garage sync error dialog's event: its primary button posts it, for the screen that handles
 * the failed sync.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class GarageSyncErrorViewModel : ViewModel() {
    private val primaryActionEvent = SingleLiveEvent<Void>()

    fun primaryActionEvent(): SingleLiveEvent<Void> = primaryActionEvent
}
