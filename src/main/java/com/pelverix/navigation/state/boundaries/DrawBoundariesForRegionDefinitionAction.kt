/*
 * Fetches the boundary polygons of one region definition and shows them on a map. dispatch
 * launches a coroutine, on the main thread with its own Job by default, and calls GetBoundaries.
 * On success it draws the polygons as an orange filled overlay and then centers the camera on
 * their combined bounding box with the given padding. A failed lookup is only logged and leaves
 * the map as it was.
 */
package com.pelverix.navigation.state.boundaries

import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.geo.boundingBoxForAllPolygons
import com.pelverix.navigation.core.map.DrawingType
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.RectPadding
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.logInfoOrWarning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class DrawBoundariesForRegionDefinitionAction(
    private val getBoundaries: GetBoundaries,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    fun interface GetBoundaries {
        suspend operator fun invoke(regionDefinitionId: String): Result<List<GeoPolygon>>
    }

    fun dispatch(
        mapProvider: MapProvider,
        regionDefinitionId: String,
        padding: Double,
        animate: Boolean = false
    ) {
        // Each call starts its own coroutine and none is cancelled, so rapid calls can finish in
        // any order.
        coroutineScope.launch {
            Timber.d("dispatch mapProvider=${mapProvider} regionDefinitionId=${regionDefinitionId}")

            val result = getBoundaries(regionDefinitionId).logInfoOrWarning("getBoundaries")

            if (result.isSuccess) {
                val boundaries = result.value as List<GeoPolygon>

                mapProvider.setMapOverlay(
                    boundaries,
                    DrawingType.OrangeFilled
                )

                val boundingBox = boundingBoxForAllPolygons(boundaries)
                mapProvider.centerBox(
                    boundingBox,
                    RectPadding(padding),
                    animate
                )
            }
        }
    }
}
