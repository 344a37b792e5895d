/*
 * Tile region load progress listener whose every call does nothing.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.common.TileRegionLoadProgress

internal object DownloadNoOpProgressListener : (TileRegionLoadProgress) -> Unit {
    override fun invoke(progress: TileRegionLoadProgress) {
    }
}
