/*
 * Progress listener for tile region loads that ignores every update it receives.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.common.TileRegionLoadProgress

internal object ContinueDownloadNoOpProgressListener : (TileRegionLoadProgress) -> Unit {
    override fun invoke(progress: TileRegionLoadProgress) {
    }
}
