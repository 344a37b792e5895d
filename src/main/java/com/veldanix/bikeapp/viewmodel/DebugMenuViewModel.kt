/*
 * The CUO debug menu of one garage entry (CuoDebugMenuFragment): deleting the keys posts the
 * entry's device address, whose stored key the fragment then removes.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository

class DebugMenuViewModel(
    private val entryId: String,
    private val garageEntryRepository: GarageEntryRepository,
) : ViewModel() {

    private val deleteKeyEvent = SingleLiveEvent<String>()

    fun deleteKeyEvents(): LiveData<String> = deleteKeyEvent

    fun onDeleteKeysClicked() {
        garageEntryRepository.findById(entryId)?.deviceId?.let { deleteKeyEvent.value = it }
    }
}
