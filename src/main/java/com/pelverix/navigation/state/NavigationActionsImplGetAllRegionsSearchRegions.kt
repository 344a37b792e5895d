/*
 * Adapts RegionDefinitionsRepo to the SearchRegions port of GetAllRegionsSortedByDistanceAction.
 * It returns every region index entry paired with that region's boundary polygons.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.boundaries.RegionDefinitionsRepo
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.boundaries.GetAllRegionsSortedByDistanceAction

internal class NavigationActionsImplGetAllRegionsSearchRegions(
    private val repo: RegionDefinitionsRepo,
) : GetAllRegionsSortedByDistanceAction.SearchRegions {
    /**
     * The repository's Result passes through unchanged, so the caller receives failures as they
     * are.
     */
    override suspend operator fun invoke(): Result<List<Pair<RegionDefinitionsRepo.RegionIndexEntry, List<GeoPolygon>>>> =
        repo.getAllBoundaries()
}
