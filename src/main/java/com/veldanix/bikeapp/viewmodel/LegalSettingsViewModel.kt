/*
 * The legal settings list: general app, navigation, riding coach and roadside assistance terms.
 * The last three show only when a bike in the garage offers that feature. Each tap sends its
 * event (first to fourth, in list order), which the fragment turns into navigation.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository

class LegalSettingsViewModel(private val garageEntryRepository: GarageEntryRepository) : ViewModel() {
    val navigationItemVisible = MutableLiveData(false)
    val ridingCoachItemVisible = MutableLiveData(false)
    val rsaItemVisible = MutableLiveData(false)

    private val firstEvent = SingleLiveEvent<Void>()
    private val secondEvent = SingleLiveEvent<Void>()
    private val thirdEvent = SingleLiveEvent<Void>()
    private val fourthEvent = SingleLiveEvent<Void>()

    fun firstEvent(): LiveData<Void> = firstEvent
    fun secondEvent(): LiveData<Void> = secondEvent
    fun thirdEvent(): LiveData<Void> = thirdEvent
    fun fourthEvent(): LiveData<Void> = fourthEvent

    fun load() {
        navigationItemVisible.value = garageEntryRepository.hasNavigationAvailable() == true
        ridingCoachItemVisible.value = garageEntryRepository.hasTrackLoggingEntries() == true
        rsaItemVisible.value = garageEntryRepository.hasRoadSideAssistance() == true
    }

    fun onGeneralAppClicked() = firstEvent.call()
    fun onNavigationClicked() = secondEvent.call()
    fun onRidingCoachClicked() = thirdEvent.call()
    fun onRoadsideAssistanceClicked() = fourthEvent.call()
}
