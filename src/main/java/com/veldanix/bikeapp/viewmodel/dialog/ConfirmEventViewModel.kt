/*
 * Holds one payload-free confirm event shared between the sender and its observers.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class ConfirmEventViewModel : ViewModel() {
    val confirmEvent: SingleLiveEvent<Void> = SingleLiveEvent()

}
