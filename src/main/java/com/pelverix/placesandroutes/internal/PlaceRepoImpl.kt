/*
 * Keeps the remote place store in step with local changes by forwarding each repository call to
 * PlaceBackend inside a coroutine. Every public method logs, launches work on the injected scope
 * and returns at once, so callers never see backend results or failures. put uploads one place and
 * remove deletes one by its UUID string. replaceAll makes the remote set equal to the given list.
 */
package com.pelverix.placesandroutes.internal

import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceRepo
import com.pelverix.placesandroutes.internal.backend.PlaceBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

internal class PlaceRepoImpl(
    private val placeBackend: PlaceBackend,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) : PlaceRepo {
    // The places last given to this repository; null until the first call.
    private val placesState = MutableStateFlow<List<Place>?>(null)
    override val places: StateFlow<List<Place>?> = placesState

    override fun put(place: Place) {
        placesState.update { it.orEmpty().filterNot { old -> old.id == place.id } + place }
        Timber.i("add place=$place")
        coroutineScope.launch {
            placeBackend.upload(place)
        }
    }

    override fun remove(placeId: UUID) {
        placesState.update { it?.filterNot { old -> old.id == placeId } }
        Timber.i("remove placeId=$placeId")
        coroutineScope.launch {
            placeBackend.delete(placeId.toString())
        }
    }

    override fun replaceAll(places: List<Place>) {
        placesState.value = places
        Timber.i("replaceAll places=$places")
        coroutineScope.launch {
            placeBackend.getAll()
                .onFailure {
                    Timber.w("placeBackend.getAll failed: $it")
                    // If the remote list can't be read, the whole sync stops, so nothing is
                    // deleted or uploaded.
                    return@launch
                }
                .onSuccess { remotePlaces ->
                    Timber.i("Remote places: $remotePlaces")
                    // check for remote places that don't exist anymore in given places
                    remotePlaces.filter { remotePlace ->
                        places.none { place -> place.id.toString() == remotePlace.id }
                    }.map { it.id }
                        .also { Timber.i("remove places with ids: $it") }
                        .forEach {
                            // A failed delete is only logged, and the loop goes on to the next id.
                            placeBackend.delete(it)
                                .onFailure { throwable ->
                                    Timber.w("placeBackend.delete failed for id $it: $throwable")
                                }
                        }
                }
            Timber.i("Upload given places")
            // upload all given places create or update remote
            places.forEach {
                placeBackend.upload(it)
                    .onFailure { throwable ->
                        Timber.w("placeBackend.upload failed for id ${it.id}: $throwable")
                    }
            }
        }
    }
}
