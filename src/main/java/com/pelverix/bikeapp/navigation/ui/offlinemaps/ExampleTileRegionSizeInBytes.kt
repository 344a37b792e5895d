/*
 * Returns 150,000,000 for any tile region id, so the nullable result is never null here.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import com.pelverix.navigation.state.offline.EstimateSizeOfRegionSearchResultAction

internal object ExampleTileRegionSizeInBytes : EstimateSizeOfRegionSearchResultAction.GetTileRegionSizeInBytes {
    override fun invoke(tileRegionId: String): Long? = 150_000_000L
}
