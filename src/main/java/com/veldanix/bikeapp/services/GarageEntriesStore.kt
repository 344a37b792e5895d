/*
 * Exposes the repository's garage entries as a StateFlow that follows the current Realm instance.
 * Collection starts in init on the given scope, and the flow reads as empty until the first list
 * arrives.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmDatabase
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class GarageEntriesStore(
    private val repository : GarageEntriesRepository,
    private val realmDb : RealmDatabase,
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    private val garageEntriesState = MutableStateFlow<List<GarageEntry>>(emptyList())
    val garageEntries: StateFlow<List<GarageEntry>> = garageEntriesState

    init {
        scope.launch {

            // collectLatest cancels the inner repository collection whenever a new realm is
            // emitted, so a replaced realm's entries stop flowing.
            realmDb.realmFlow().collectLatest { realm ->
                Timber.d("realm = ${realm?.path}")
                // A missing or closed realm clears the list instead of being queried.
                if (realm == null || realm.isClosed) {
                    garageEntriesState.tryEmit(emptyList())
                } else {
                    repository.observeAll().collect {
                        garageEntriesState.tryEmit(it)
                    }
                }
            }
        }
    }
}
