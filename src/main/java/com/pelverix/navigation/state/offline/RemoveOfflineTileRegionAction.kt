/*
 * Removes an offline tile region on a coroutine scope that defaults to the Main dispatcher.
 * dispatch looks the region up by id, marks the shared deleteState as loading, and calls the
 * injected removal. It then deletes the preview image and metadata whatever the outcome. Finally
 * it reports success or failure on deleteState.
 */
package com.pelverix.navigation.state.offline

import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.NavigationState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class RemoveOfflineTileRegionAction(
    private val removeTileRegion: RemoveTileRegion,
    private val deleteTileRegionImage: DeleteTileRegionImage,
    private val removeTileRegionMetadata: RemoveTileRegionMetadata,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    /**
     * Remove the offline tile region with the given ID.
     */
    fun dispatch(tileRegionId: String) {
        Timber.i("dispatch tileRegionId=${tileRegionId}")
        val deleteState = NavigationState.offline.deleteState
        coroutineScope.launch {
            // For an unknown id the coroutine ends here, before deleteState is set to loading.
            val tileRegion = NavigationState.offline.offlineTileRegions.firstOrNull { it.id == tileRegionId }
                ?: return@launch
            deleteState.loading()
            // Image and metadata cleanup run even when the removal result is a failure.
            removeTileRegion(tileRegionId).also { result ->
                tileRegion.imageUri?.also { uri ->
                    deleteTileRegionImage(uri)
                }
                removeTileRegionMetadata(tileRegionId)
                if (result.isSuccess) {
                    deleteState.success()
                }
                (result.value as? Result.Failure)?.exception?.let { deleteState.fail(it) }
            }
            Timber.i("dispatch finished")
        }
    }

    /**
     * Removes the tile region with the given [id]. The function returns a [Result] because the operation may fail.
     */
    fun interface RemoveTileRegion {
        /**
         * Only the removal is suspending; the image and metadata calls run synchronously on the
         * scope's dispatcher.
         */
        suspend operator fun invoke(
            id: String
        ): Result<Unit>
    }

    /**
     * Removes the tile metadata with the given [id].
     */
    fun interface RemoveTileRegionMetadata {
        operator fun invoke(
            id: String
        )
    }

    /**
     * Deletes the image in the given [imageUri].
     */
    fun interface DeleteTileRegionImage {
        operator fun invoke(
            imageUri: String
        )
    }
}
