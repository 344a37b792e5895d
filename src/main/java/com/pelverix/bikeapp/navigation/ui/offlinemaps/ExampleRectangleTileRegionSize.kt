/*
 * A rectangle size estimator that ignores its polygons and always returns 50,000,000, a third of
 * the other example estimators' figure.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.state.offline.EstimateTileRegionSizeForRectangleAction

internal object ExampleRectangleTileRegionSize : EstimateTileRegionSizeForRectangleAction.GetTileRegionSizeEstimationInBytes {
    override fun invoke(polygon: List<GeoPolygon>): Long = 50_000_000L
}
