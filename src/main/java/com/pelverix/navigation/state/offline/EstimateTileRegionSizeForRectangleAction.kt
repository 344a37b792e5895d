/*
 * Estimates the tile download size for a rectangle chosen for a new offline region. Inside a
 * coroutine it converts the rectangle to a single polygon, passes it to the injected estimator,
 * and stores the byte count in the shared add-region state.
 */
package com.pelverix.navigation.state.offline

import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.common.geo.GeoRect
import com.pelverix.navigation.core.geo.toPolygon
import com.pelverix.navigation.state.NavigationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class EstimateTileRegionSizeForRectangleAction(
    internal val getTileRegionSizeEstimationInBytes: GetTileRegionSizeEstimationInBytes,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
){
    fun dispatch(rectangle: GeoRect){

        coroutineScope.launch {

            Timber.d("dispatch rectangle.hash=${rectangle.hashCode()}")

            val state = NavigationState.offline.addOfflineTileRegionState

            // The estimator takes a list of polygons, so the rectangle is wrapped as a one-element
            // list.
            val sizeInBytes = getTileRegionSizeEstimationInBytes.invoke(listOf( rectangle.toPolygon()))

            Timber.d("getTileRegionSizeEstimationInBytes result: $sizeInBytes")

            state.estimatedSizeInBytes = sizeInBytes
        }
    }

    fun interface GetTileRegionSizeEstimationInBytes {
        operator fun invoke(
            polygon: List<GeoPolygon>
        ) : Long
    }
}
