/*
 * Adapts OfflineTileRegionDataRepo to the AddTileRegion function type called by
 * AddOfflineTileRegionAction, forwarding each name and polygon list unchanged to
 * repo.addTileRegion.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo
import com.pelverix.navigation.state.offline.AddOfflineTileRegionAction

internal class AddTileRegionAdapter(
    private val repo: OfflineTileRegionDataRepo,
) : AddOfflineTileRegionAction.AddTileRegion {
    override operator fun invoke(name: String, polygons: List<GeoPolygon>) {
        repo.addTileRegion(name, polygons)
    }
}
