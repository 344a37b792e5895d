/*
 * Shares a single payload-free click event between whoever fires it and its observers.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class ClickEventViewModel : ViewModel() {
    val clickEvent: SingleLiveEvent<Void> = SingleLiveEvent()

}
