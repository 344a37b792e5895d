/*
 * Forwards each tile region load progress update to the repository, tagged with the fixed region
 * id given at construction.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.common.TileRegionLoadProgress

internal class TileRegionDownloadProgressListener(
    private val repo: MapboxOfflineTileRegionDataRepo,
    private val id: String,
) : (TileRegionLoadProgress) -> Unit {
    override fun invoke(progress: TileRegionLoadProgress) =
        repo.onTileRegionDownloadProgress(id, progress)
}
