/*
 * The riding coach's athlete data sync with the bike. statusUpdates is the stream of its status
 * texts; the garage page takes each as a sign of BLE activity and checks its connection again.
 */
package com.veldanix.bikeapp.util.tbt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object AthleteSyncWorker {
    private val status = MutableLiveData<String>()

    fun statusUpdates(): LiveData<String> = status
}
