/*
 * Cancellation handler that logs the cause's message, or null when no cause is given, and then
 * cancels the held tile region load.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.common.Cancelable
import timber.log.Timber

internal class CancelTileRegionLoadOnCancellation(
    private val cancelable: Cancelable,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        Timber.d("loadTileRegionSuspend canceled ${e?.message}")
        cancelable.cancel()
    }
}
