/*
 * Keeps places in a local store, which is the source readers see, and mirrors each change to an
 * optional backend in coroutines that nobody waits for. Every write updates the local store first
 * and synchronously, so places reflects it at once. Remote work runs later on the scope and is
 * skipped entirely when no backend is given. replaceAll reconciles the remote set by fetching it,
 * deleting entries absent from the new list, then uploading every given place.
 */
package com.pelverix.navigation.data.internal

import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceRepo
import com.pelverix.navigation.data.internal.backend.PlaceBackend
import com.pelverix.navigation.data.internal.local.LocalPlaceStore
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PlaceRepoImpl(
    private val placeBackend: PlaceBackend?,
    private val localPlaceStore: LocalPlaceStore,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) : PlaceRepo {

    /**
     * Reads come straight from the local store, so they never wait on the backend.
     */
    override val places: StateFlow<List<Place>?> = localPlaceStore.getPlaces()

    override fun put(place: Place) {
        Timber.i("put: place.id=${place.id}")
        localPlaceStore.put(place)
        placeBackend?.let {
            // The upload is launched after the local write, so put returns without waiting for the
            // network.
            coroutineScope.launch {
                placeBackend.upload(place).onFailure {
                    Timber.w("placeBackend.upload failed for id ${place.id}: $it")
                }
            }
        }
    }

    override fun remove(placeId: UUID) {
        Timber.i("remove placeId=$placeId")
        localPlaceStore.remove(placeId)
        placeBackend?.let {
            coroutineScope.launch {
                // Backend ids are strings, so the UUID is passed in its string form.
                placeBackend.delete("$placeId").onFailure {
                    Timber.w("placeBackend.delete failed for id $placeId: $it")
                }
            }
        }
    }

    override fun replaceAll(places: List<Place>) {
        Timber.i("replaceAll: places ids=${places.joinToString { "${it.id}" }}")
        localPlaceStore.replaceAll(places)

        // Sync the backend: delete remote places missing from the given list, then upload all given places.
        placeBackend?.let {
            coroutineScope.launch {
                val getAllResult = placeBackend.getAll()
                // If fetching the remote list fails, nothing is deleted or uploaded.
                getAllResult.onFailure { error ->
                    Timber.w("placeBackend.getAll failed: $error")
                }
                getAllResult.onSuccess { onlinePlaces ->
                    Timber.i("Remote places ids: ${onlinePlaces.joinToString { it.id }}")
                    // For example, given ids {A,B} and remote ids {A,C}, deleteIds is [C], and
                    // then A and B are uploaded.
                    val deleteIds = onlinePlaces.filter { onlinePlace ->
                        places.none {
                            it.id.toString() == onlinePlace.id
                        }
                    }.map {
                        it.id
                    }
                    Timber.i("remove places with ids: $deleteIds")
                    // Deletes run one at a time; a failed one is logged and the loop goes on.
                    deleteIds.forEach { id ->
                        placeBackend.delete(id).onFailure {
                            Timber.w("placeBackend.delete failed for id $id: $it")
                        }
                    }

                    Timber.i("Upload given places")
                    places.forEach { place ->
                        placeBackend.upload(place).onFailure {
                            Timber.w("placeBackend.upload failed for id ${place.id}: $it")
                        }
                    }
                }
            }
        }
    }
}
