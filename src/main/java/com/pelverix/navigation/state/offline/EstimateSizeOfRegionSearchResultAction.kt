/*
 * Fills in the byte size of one region search result. In a coroutine it fetches the region's
 * boundary polygons, and if that succeeds it prefers the actual stored tile size, falling back to
 * an estimate computed from the polygons. The chosen size and its SizeSource are written back by
 * replacing the matching entry in the shared region search results with a copy.
 */
package com.pelverix.navigation.state.offline

import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.boundaries.SizeSource
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.logInfoOrWarning
import com.pelverix.navigation.state.NavigationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class EstimateSizeOfRegionSearchResultAction(
    internal val getRegionBoundaries: GetRegionBoundaries,
    internal val getTileRegionSizeEstimationInBytes: GetTileRegionSizeEstimationInBytes,
    internal val getTileRegionSizeInBytes: GetTileRegionSizeInBytes,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    fun dispatch(regionId: String){

        coroutineScope.launch {

            Timber.d("dispatch regionId=$regionId")

            val result = getRegionBoundaries
                .invoke(regionId)
                .logInfoOrWarning("getRegionBoundaries")

            // If fetching the boundaries fails, the search result is left unchanged.
            if (result.isSuccess) {

                val actualSizeInBytes = getTileRegionSizeInBytes.invoke(regionId)
                val estimatedSizeInByteMax = getTileRegionSizeEstimationInBytes.invoke(result.getOrThrow())
                // A non-null actual size wins even when it is zero. For example, actual 0 with
                // estimate 5000 gives 0 and ACTUAL, while actual null gives 5000 and ESTIMATION.
                // The estimate is computed either way.
                val sizeInBytesWithSource = if (actualSizeInBytes != null) actualSizeInBytes to SizeSource.ACTUAL else estimatedSizeInByteMax to SizeSource.ESTIMATION

                val index = NavigationState.regionSearch.results.indexOfFirst { it.regionId == regionId }

                // If no result has this regionId, indexOfFirst returns -1 and nothing is updated.
                if(index >= 0){
                    NavigationState.regionSearch.results[index] = NavigationState.regionSearch.results[index].copy(
                        estimatedSizeInBytes = sizeInBytesWithSource.first,
                        estimationSource = sizeInBytesWithSource.second
                    )
                }
            }

            Timber.d("dispatch finished")
        }
    }

    fun interface GetRegionBoundaries{
        suspend operator fun invoke(regionId:String) : Result<List<GeoPolygon>>
    }
    fun interface GetTileRegionSizeEstimationInBytes {
        operator fun invoke(
            polygon: List<GeoPolygon>
        ) : Long
    }
    fun interface GetTileRegionSizeInBytes {
        operator fun invoke(
            id: String
        ) : Long?
    }
}
