/*
 * Base for connection-state holders: connectingState starts at the connecting string, subclasses
 * may change it or set null, and stateLiveData exposes it read-only.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldanix.R

abstract class ConnectingViewModel : ViewModel(), ConnectingSource {
    val connectingState = MutableLiveData<Int?>(R.string.linkbike_list_connecting)

    override val stateLiveData: LiveData<Int?>
        get() = connectingState
}
