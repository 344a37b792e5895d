/*
 * Deletes all offline map data in one coroutine on the given scope, which defaults to the main
 * dispatcher. It marks the delete-all state loading, removes each region's image, clears the
 * region metadata, and then resets tile storage. The three steps are injected as functional
 * interfaces. Only the Boolean returned by the tile storage reset decides whether the state ends
 * in success or failure.
 */
package com.pelverix.navigation.state.offline

import com.pelverix.navigation.state.NavigationState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteAllOfflineMapsAction(
    private val resetTileStorage: ResetTileStorage,
    private val resetTileRegionMetadata: RemoveTileRegionMetadata,
    private val deleteTileRegionImage: DeleteTileRegionImage,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    fun dispatch(){
        coroutineScope.launch {

            NavigationState.offline.deleteAllState.loading()

            //first, delete the images from the file system
            NavigationState.offline.offlineTileRegions.toImmutableList().forEach{
                val imageUri = it.imageUri
                // Regions without an image URI are skipped. The loop runs over a copy of the
                // region list taken before any deletion starts.
                if(imageUri != null) {
                    deleteTileRegionImage.invoke(imageUri)
                }
            }

            //second, delete the metadata in preferences
            resetTileRegionMetadata.invoke()

            //third, reset tile storage
            val resetResult = resetTileStorage.invoke()

            Timber.d("dispatch finished, resetTileStorage resulted in $resetResult")

            if(resetResult == false){
                NavigationState.offline.deleteAllState.fail(Error("reset tile storage was unsuccessful"))
            }else{
                NavigationState.offline.deleteAllState.success()
            }
        }
    }

    fun interface ResetTileStorage{
        operator fun invoke() : Boolean
    }
    fun interface RemoveTileRegionMetadata{
        operator fun invoke()
    }
    fun interface DeleteTileRegionImage{
        operator fun invoke(imageUri:String)
    }
}
