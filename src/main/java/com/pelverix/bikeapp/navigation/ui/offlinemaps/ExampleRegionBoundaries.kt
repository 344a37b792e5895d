/*
 * A boundaries lookup that ignores the region id and always succeeds with a one-element list
 * holding the polygon it was built with.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.offline.EstimateSizeOfRegionSearchResultAction

internal class ExampleRegionBoundaries(
    private val examplePolygon: GeoPolygon,
) : EstimateSizeOfRegionSearchResultAction.GetRegionBoundaries {
    override suspend fun invoke(regionId: String): Result<List<GeoPolygon>> = Result.success(
        listOf(
            examplePolygon
        )
    )
}
