/*
 * Bridges the single-region callback used for removal into a suspended coroutine, passing the
 * callback's result straight through.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionCallback
import com.mapbox.common.TileRegionError

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes coroutine in [MapboxOfflineTileRegionDataRepo.removeTileRegion].
 *
 * @param continuation coroutine continuation handle
 */
internal class RemoveTileRegionCallbackResume(
    private val continuation: CancellableContinuation<Expected<TileRegionError, TileRegion>>
) : TileRegionCallback {
    override fun run(result: Expected<TileRegionError, TileRegion>) {
        // Errors and values both arrive inside Expected, so the coroutine always resumes normally
        // and the caller must check the Expected; a second resume throws IllegalStateException.
        continuation.resumeWith(Result.success(result))
    }

}
