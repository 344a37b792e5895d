/*
 * Keeps the tile region metadata in step with the tile region downloads: once a region's download
 * has finished, its metadata is marked as downloaded at least once, which the covered area service
 * reads. Runs from activate until the scope ends.
 */
package com.pelverix.navigation.core.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

class OfflineTileRegionService(
    private val offlineTileRegionDataRepo: OfflineTileRegionDataRepo,
    private val offlineTileRegionMetadataRepo: OfflineTileRegionMetadataRepo,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    private var job: Job? = null

    fun activate() {
        if (job != null) return
        job = coroutineScope.launch {
            combine(
                offlineTileRegionDataRepo.tileRegions.filterNotNull(),
                offlineTileRegionMetadataRepo.tileRegionMetadata.filterNotNull()
            ) { tileRegions, metadata -> tileRegions to metadata }
                .collect { (tileRegions, metadata) ->
                    tileRegions
                        .filter { it.downloaded }
                        .forEach { tileRegion ->
                            val entry = metadata[tileRegion.id]
                            if (entry != null && !entry.downloadedOnce) {
                                Timber.i("tile region ${tileRegion.id} downloaded -> mark metadata")
                                offlineTileRegionMetadataRepo.putMetadata(
                                    tileRegion.id,
                                    entry.copy(downloadedOnce = true)
                                )
                            }
                        }
                }
        }
    }
}
