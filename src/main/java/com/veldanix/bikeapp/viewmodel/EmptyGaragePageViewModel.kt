/*
 * Decides what the add-bike button does on the empty garage page. On construction the garage
 * entries are loaded, their count is cached and a Realm change listener keeps that count current
 * until onCleared removes it. A click does nothing without a garage id; otherwise it fires
 * addBikeEvent below bikeLimit or bikeLimitReachedEvent at or above it.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import io.realm.RealmResults

class EmptyGaragePageViewModel(
    garageEntriesRepository: GarageEntryRepository,
    val userProfileRepository: UserProfileRepository,
    private val logger: AppLogger? = null,
    private val bikeLimit: Int = 20
) : ViewModel() {

    private var garageEntries: RealmResults<GarageEntry>? = null
    /**
     * Compared with bikeLimit on each click; with the default 20, a count of 19 fires addBikeEvent
     * and 20 fires bikeLimitReachedEvent.
     */
    private var bikeCount: Int = 0

    init {
        logger?.tag = EmptyGaragePageViewModel::class.java.simpleName
        logger?.debug("init")

        garageEntries = garageEntriesRepository.getEntriesSortedByCreation()
            garageEntries?.let { garage ->
                bikeCount = garage.size
                garage.addChangeListener { updatedGarageEntries ->
                    onGarageEntriesChanged(updatedGarageEntries)
                }
            }
    }

    val addBikeEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    val bikeLimitReachedEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    private fun onGarageEntriesChanged(updatedGarageEntries: RealmResults<GarageEntry>) {
        bikeCount = updatedGarageEntries.size
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the listener added in init so Realm stops calling back into this cleared view
        // model.
        garageEntries?.removeAllChangeListeners()
    }

    fun onAddBikeButtonClicked() {
        logger?.info("onAddBikeButtonClicked")
        
        // Nothing to do without a garage id
        val garageId = userProfileRepository.getGarageId()
        if (garageId.isNullOrEmpty()) {
            return
        }
        
        if (bikeCount < bikeLimit) {
            addBikeEvent.call()
        } else {
            bikeLimitReachedEvent.call()
        }
    }

}
