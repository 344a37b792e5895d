/*
 * Receives the outcome of a tile region load, logs both its value and its error, and resumes the
 * waiting cancellable coroutine with the converted Result.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionCallback
import com.mapbox.common.TileRegionError
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.mapbox.utils.toKotlinResultWithTileRegionException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class TileRegionLoadCallback(
    private val continuation: CancellableContinuation<Result<TileRegion>>,
) : TileRegionCallback {
    override fun run(result: Expected<TileRegionError, TileRegion>) {
        // Only one of value and error is set, so the log shows which way the load ended.
        Timber.d("loadTileRegions finished: value=${result.value}, error=${result.error}")
        continuation.resume(
            result.toKotlinResultWithTileRegionException(),
        )
    }
}
