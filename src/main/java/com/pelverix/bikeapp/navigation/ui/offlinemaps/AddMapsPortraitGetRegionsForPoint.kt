/*
 * Adapts an optional regions action into a suspend (GeoPoint) -> Unit function; invoking it
 * dispatches the point, or does nothing when the action is null.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.state.boundaries.GetAllRegionsSortedByDistanceAction

internal class AddMapsPortraitGetRegionsForPoint(
    private val getAllRegionsAction: GetAllRegionsSortedByDistanceAction?,
) : suspend (GeoPoint) -> Unit {
    override suspend fun invoke(point: GeoPoint) {
        getAllRegionsAction?.dispatch(point)
    }
}
