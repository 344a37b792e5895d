/*
 * Declares the contract for downloading offline map tile regions and map styles and tracking their
 * storage. Callers observe progress through StateFlows, start, resume or cancel region downloads
 * by id, and get Results from the suspending remove and cache-clearing calls.
 */
package com.pelverix.navigation.core.offline

import androidx.annotation.Keep
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.result.Result
import kotlinx.coroutines.flow.StateFlow

interface OfflineTileRegionDataRepo {

    /**
     * Snapshot of one region's download status; progress, byte count and failure reason are
     * nullable, so each may be absent.
     */
    @Keep
    data class TileRegionState(
        val id: String,
        val downloading: Boolean,
        val downloaded: Boolean,
        val downloadProgressPercentage: Float?,
        val downloadedBytes: Long?,
        val failureReason: String?
    )

    val tileRegions: StateFlow<List<TileRegionState>?>

    fun getTileRegionSize(id: String): Long?

    suspend fun removeTileRegion(id: String): Result<Unit>

    fun addTileRegion(id: String, polygons: List<GeoPolygon>)

    fun continueTileRegionDownload(id: String)

    fun cancelTileRegionDownload(id: String)

    val stylesDownloading: StateFlow<Boolean>

    val stylesDownloaded: StateFlow<Boolean>

    fun triggerStyleDownload()

    val consumedStorage: StateFlow<Long>

    /**
     * Returns an estimate for the given polygons without starting a download.
     */
    fun estimateTileRegionSizeInBytes(polygons: List<GeoPolygon>): Long

    suspend fun clearCache(): Result<Unit>

    fun resetTileStorage(): Boolean

    fun setDiskQuota(diskQuota: Long?)
}
