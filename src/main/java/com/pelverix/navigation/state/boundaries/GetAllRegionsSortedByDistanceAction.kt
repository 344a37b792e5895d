/*
 * Builds the list of nearby regions for the all-regions search. dispatch cancels any earlier run
 * and sets the shared NavigationState.regionSearch.allRegions status to loading. It then loads
 * every region with its polygons and builds a RegionSearchResult for each, carrying the stored
 * tile size or else an estimate. Regions are ranked by great-circle distance from the given point,
 * and the nearest 100 replace the shared results before the status turns to success. A failure
 * result sets the status to failed instead.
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
import kotlin.math.pow
import kotlin.math.sqrt

class GetAllRegionsSortedByDistanceAction(
    private val getAll: SearchRegions,
    private val getTileRegionSizeEstimationInBytes: GetTileRegionSizeEstimationInBytes,
    private val getTileRegionSizeInBytes: GetTileRegionSizeInBytes,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    fun interface SearchRegions {
        suspend operator fun invoke(): Result<List<Pair<RegionDefinitionsRepo.RegionIndexEntry, List<GeoPolygon>>>>
    }

    fun interface GetTileRegionSizeEstimationInBytes {
        operator fun invoke(polygon: List<GeoPolygon>): Long
    }

    fun interface GetTileRegionSizeInBytes {
        operator fun invoke(id: String): Long?
    }

    /**
     * Job of the latest dispatch, kept so the next dispatch can cancel it.
     */
    private var currentJob: Job? = null

    /**
     * Uses only the first polygon, averaging its boundary vertices. It returns null when there are
     * no polygons or the first boundary is empty.
     */
    private fun center(polys: List<GeoPolygon>): GeoPoint? {
        val first = polys.firstOrNull() ?: return null
        if (first.boundary.isEmpty()) return null
        val lat = first.boundary.map { it.latitude }.average()
        val lon = first.boundary.map { it.longitude }.average()
        return GeoPoint(lon, lat)
    }

    /**
     * Haversine distance on a sphere of radius R. For example, one degree of latitude gives about
     * 111,195 m.
     */
    private fun distanceInMeters(a: GeoPoint, b: GeoPoint): Double {
        val lat1 = a.latitude
        val lon1 = a.longitude
        val lat2 = b.latitude
        val lon2 = b.longitude

        val R = 6371000.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val rLat1 = Math.toRadians(lat1)
        val rLat2 = Math.toRadians(lat2)

        val h = Math.sin(dLat / 2).pow(2) +
                Math.sin(dLon / 2).pow(2) * Math.cos(rLat1) * Math.cos(rLat2)

        return 2 * Math.atan2(sqrt(h), sqrt(1 - h)) * R
    }

    /**
     * Drops the last vertex of any boundary with more than three points whose last point repeats
     * its first. A closed square of 5 points, whose first point is repeated at the end, becomes
     * its 4 corners, so the repeat is not counted twice in center's average.
     */
    private fun openIfNeeded(p: GeoPolygon): GeoPolygon =
        if (p.boundary.size > 3 &&
            p.boundary.first().latitude == p.boundary.last().latitude &&
            p.boundary.first().longitude == p.boundary.last().longitude
        ) p.copy(boundary = p.boundary.dropLast(1)) else p

    fun dispatch(geoPoint: GeoPoint) {
        currentJob?.cancel()
        currentJob = coroutineScope.launch {
            Timber.d("dispatch")

            val allRegionsState = NavigationState.regionSearch.allRegions

            // Sets the loading status on the current OperationState before the fetch.
            allRegionsState.state.loading()

            // Result<List<Pair<RegionIndexEntry, List<GeoPolygon>>>>
            val result = getAll().logInfoOrWarning("getAllRegions")
            var error: Throwable? = null

            if (result.isSuccess) {
                val pairs = result.value as List<Pair<RegionDefinitionsRepo.RegionIndexEntry, List<GeoPolygon>>>

                Timber.d("ALL regions raw size: ${pairs.size}")

                val mappedWithDist: List<Pair<RegionSearchResult, Double>> =
                    pairs.map { (regionIndexEntry, polysRaw) ->
                        Timber.d("Estimating region: ${regionIndexEntry.id} (${regionIndexEntry.name})")

                        val polys = polysRaw.map(::openIfNeeded)

                        // A stored size takes priority, and the polygon-based estimate is used
                        // only when this returns null. SizeSource records which of the two was
                        // used.
                        val actualRegionSize = getTileRegionSizeInBytes(regionIndexEntry.id)

                        val regionSearchResult = RegionSearchResult(
                            regionIndexEntry.name,
                            regionIndexEntry.localizedNames,
                            regionIndexEntry.id,
                            actualRegionSize ?: getTileRegionSizeEstimationInBytes(
                                polysRaw
                            ),
                            if (actualRegionSize != null) {
                                SizeSource.ACTUAL
                            } else {
                                SizeSource.ESTIMATION
                            },
                            polysRaw
                        )

                        val c = center(polys)
                        // A region with no usable center gets Double.MAX_VALUE, so it sorts last
                        // and is the first cut by the 100 limit.
                        val d = if (c != null) distanceInMeters(geoPoint, c) else Double.MAX_VALUE

                        regionSearchResult to d
                    }

                // Sorts ascending by distance, keeps the nearest 100, and then discards the
                // distances.
                val results = mappedWithDist
                    .sortedBy { (_, d) -> d }
                    .take(100)
                    .map { (r, _) -> r }

                NavigationState.regionSearch.allRegions.results = results
                allRegionsState.state.success()
            }

            // On success the value is the region list, so the cast yields null and fail is
            // skipped. Only a value that is a Result.Failure supplies an exception.
            error = (result.value as? Result.Failure)?.exception

            if (error != null) {
                allRegionsState.state.fail(error)
            }

            Timber.d("dispatch finished")
        }
    }

    /**
     * Empties only the results. It leaves the status as it is and does not cancel a running
     * dispatch.
     */
    fun dispatchReset() {
        NavigationState.regionSearch.allRegions.results = emptyList()
    }
}
