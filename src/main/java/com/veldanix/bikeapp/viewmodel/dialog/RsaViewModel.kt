/*
 * Shared (activity-scoped) result of the VIN dialog opened for navigation: the dialog posts the
 * garage entry id whose VIN was entered, and the garage fragment submits that VIN to the
 * navigation preparation.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class RsaViewModel : ViewModel() {
    val vinEnteredEvent = SingleLiveEvent<String>()

    fun vinEntered(): LiveData<String> = vinEnteredEvent
}
