/*
 * Turns the repository's tile region metadata into a StateFlow of the merged downloaded area. Each
 * non-null metadata map is reduced to the comma-joined ids of regions downloaded at least once,
 * and only changes in that id string pass on. For a new id string the cache is checked first. On a
 * miss, the polygons of those regions are unioned on Dispatchers.Default and stored under that
 * string. The flow starts eagerly in the given scope and begins as an empty area.
 */
package com.pelverix.navigation.core.offline

import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.geo.union
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * The covered area service computes which areas were actually downloaded.
 * It makes sure to fetch cache hits as often as possible otherwise it will start the computation of a new covered area
 */
class CoveredAreaService(
    private val coveredAreaCache: CoveredAreaCache,
    private val offlineTileRegionMetadataRepo: OfflineTileRegionMetadataRepo,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    /**
     * The union runs on the default dispatcher because the default scope runs collection on
     * Dispatchers.Main.
     */
    private suspend fun computeCoveredArea(polygons: List<GeoPolygon>): List<GeoPolygon> {
        return withContext(Dispatchers.Default) {
            polygons.union()
        }
    }

    // Comma separated ids of all tile regions that were downloaded at least once
    private fun Map<String, OfflineTileRegionMetadataRepo.TileRegionMetadata>.hashDownloaded() =
        this
            .filter { (_, tileRegion) -> tileRegion.downloadedOnce }
            .keys
            .joinToString(",")

    /**
     * Only the id string is compared, so updates that change polygons but keep the same downloaded
     * ids do not trigger a new computation. For example, ids "a,b" followed by "a,b" again emit
     * nothing new.
     */
    val coveredArea: StateFlow<CoveredAreaCache.CoveredArea> = offlineTileRegionMetadataRepo.tileRegionMetadata
        .filterNotNull()
        .distinctUntilChangedBy { it.hashDownloaded() }
        .map { tileRegions ->
            // first check if there is an existing cache hit and return this one
            val tileRegionsHash = tileRegions.hashDownloaded()
            var coveredArea = coveredAreaCache.getCachedValue(tileRegionsHash)

            // otherwise update covered area and update cache
            if (coveredArea == null) {
                Timber.i("covered area cache invalid -> compute new area")
                val uniquePolygons = tileRegions
                    .filter { (_, tileRegion) -> tileRegion.downloadedOnce }
                    .flatMap { (_, tileRegion) -> tileRegion.polygons }
                val computedCoveredArea = computeCoveredArea(uniquePolygons)
                coveredArea = CoveredAreaCache.CoveredArea(computedCoveredArea)
                Timber.i("new covered area computed -> update cache")
                // The hash is stored with the area, so a later emission or a new service instance
                // with the same ids finds a cache hit.
                coveredAreaCache.updateCachedValue(tileRegionsHash, coveredArea)
            }
            coveredArea
        }
        .stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            CoveredAreaCache.CoveredArea(emptyList())
        )
}
