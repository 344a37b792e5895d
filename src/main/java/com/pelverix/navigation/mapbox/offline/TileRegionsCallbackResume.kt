/*
 * Bridges the tile-region listing callback into a suspended coroutine by resuming it with the
 * callback's result.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionsCallback

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes coroutine in [MapboxOfflineTileRegionDataRepo.refreshTileRegions].
 *
 * @param continuation coroutine continuation handle
 */
internal class TileRegionsCallbackResume(
    private val continuation: CancellableContinuation<Expected<TileRegionError, List<TileRegion>>>
) : TileRegionsCallback {
    override fun run(expected: Expected<TileRegionError, List<TileRegion>>) {
        // Errors and values both arrive inside Expected, so the coroutine always resumes normally
        // and the caller must check the Expected; a second resume throws IllegalStateException.
        continuation.resumeWith(Result.success(expected))
    }
}
