/*
 * A size estimator that ignores the polygons it is given, even an empty list, and always reports
 * 150,000,000 bytes.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.state.offline.EstimateSizeOfRegionSearchResultAction

internal object ExampleTileRegionSizeEstimation :
    EstimateSizeOfRegionSearchResultAction.GetTileRegionSizeEstimationInBytes {
    override fun invoke(polygon: List<GeoPolygon>): Long = 150_000_000L
}
