/*
 * Runs a nearby-region lookup for a point and publishes it to the shared NavigationState. Each
 * dispatch cancels the previous search and marks the nearby state loading. It then either stores
 * the built RegionSearchResult list and marks success, or records the failure. The three injected
 * interfaces supply the regions with their polygons, an actual size looked up by id, and a size
 * estimate from polygons, which is used when no actual size exists.
 */
package com.pelverix.navigation.state.boundaries

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.boundaries.RegionDefinitionsRepo
import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.core.boundaries.SizeSource
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.logInfoOrWarning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * By default coroutineScope is a Main-dispatcher scope with its own Job, so the state writes run
 * on the main thread unless the caller passes another scope.
 */
class GetNearbyRegionsAction(
    private val getNearby: SearchRegions,
    private val getTileRegionSizeEstimationInBytes: GetTileRegionSizeEstimationInBytes,
    private val getTileRegionSizeInBytes: GetTileRegionSizeInBytes,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    /**
     * Handle to the latest search, kept so the next dispatch can cancel it and an older, slower
     * search cannot overwrite newer results.
     */
    private var currentJob: Job? = null

    fun interface SearchRegions {

        suspend operator fun invoke(geoPoint: GeoPoint): Result<List<Pair<RegionDefinitionsRepo.RegionIndexEntry, List<GeoPolygon>>>>
    }

    fun interface GetTileRegionSizeEstimationInBytes {

        operator fun invoke(polygon: List<GeoPolygon>): Long
    }

    fun interface GetTileRegionSizeInBytes {

        /**
         * A null return means no actual size is known for the id, and dispatch then falls back to
         * the polygon estimate.
         */
        operator fun invoke(id: String): Long?
    }

    fun dispatch(
        geoPoint: GeoPoint
    ) {
        currentJob?.cancel()
        currentJob = (
            coroutineScope.launch {
                Timber.d("dispatch")
                // Loading is set before the suspending lookup so observers see the search in
                // progress while it runs.
                NavigationState.regionSearch.nearbySearch.state.loading()

                // logInfoOrWarning logs the outcome under this tag and returns a Result that the
                // chain continues on, where map handles the returned list and mapFailure the
                // failure.
                getNearby(geoPoint).logInfoOrWarning("getNearbyRegions").map {
                    NavigationState.regionSearch.nearbySearch.results =
                        it.map { (regionIndexEntry, polygons) ->
                            val sizeInBytes = getTileRegionSizeInBytes(regionIndexEntry.id)
                            // Choosing the size: if the id lookup gives 5_000_000, that value is
                            // used with SizeSource.ACTUAL; if it gives null, the estimate from the
                            // region's polygons is used with SizeSource.ESTIMATION.
                            RegionSearchResult(
                                name = regionIndexEntry.name,
                                localizedNames = regionIndexEntry.localizedNames,
                                regionId = regionIndexEntry.id,
                                boundaries = polygons,
                                estimatedSizeInBytes = sizeInBytes ?: getTileRegionSizeEstimationInBytes(
                                    polygons
                                ),
                                estimationSource = if (sizeInBytes != null) SizeSource.ACTUAL else
                                    SizeSource.ESTIMATION
                            )
                        }
                    // Success is set only after results are assigned, so anything reacting to
                    // success reads the new list.
                    NavigationState.regionSearch.nearbySearch.state.success()
                }.onFailure {
                    NavigationState.regionSearch.nearbySearch.state.fail(it)
                }

                Timber.d("dispatch finished")
            }
            )
    }

    /**
     * Only empties the results; the operation state and any running search are left as they are.
     */
    fun dispatchReset() {
        NavigationState.regionSearch.nearbySearch.results = listOf()
    }
}
