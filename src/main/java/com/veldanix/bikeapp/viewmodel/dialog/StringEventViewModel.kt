/*
 * Holds a one-shot String event that callers set and observers receive once.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class StringEventViewModel : ViewModel() {
    val event = SingleLiveEvent<String>()
}
