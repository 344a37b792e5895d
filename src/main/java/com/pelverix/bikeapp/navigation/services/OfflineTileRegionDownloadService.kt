/*
 * Polls every five seconds to keep offline map data downloading. It requests styles until the repo
 * reports them downloaded. While storage limits show free space, it resumes the first tile region
 * not yet downloaded, but only when no region is already downloading. startDownloading and
 * stopDownloading launch and cancel that single loop job.
 */
package com.pelverix.bikeapp.navigation.services

import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class OfflineTileRegionDownloadService(
    private val offlineTileRegionDataRepo: OfflineTileRegionDataRepo,
    private val storageLimits: StorageLimits,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    private var downloadJob: Job? = null

    private suspend fun autoDownload() {
        Timber.d("autoDownload started")
        try {
            while (true) {
                if (!offlineTileRegionDataRepo.stylesDownloaded.value) {
                    offlineTileRegionDataRepo.triggerStyleDownload()
                }
                if (isStorageAvailable()) {
                    val nextTileRegionId = nextTileRegionToDownload()
                    nextTileRegionId?.let {
                        Timber.d("continue download for $it")
                        offlineTileRegionDataRepo.continueTileRegionDownload(it)
                    }
                }
                delay(5000L)
            }
        } finally {
            Timber.d("autoDownload ended")
        }
    }

    private fun isStorageAvailable(): Boolean {
        val value: StorageLimits.Limits? = storageLimits.limits.value
        // Limits that are still null count as no free storage.
        return (value != null && value.freeStorageForOfflineMaps > 0)
    }

    private fun nextTileRegionToDownload(): String? {
        val tileRegions = offlineTileRegionDataRepo.tileRegions.value
        // Returning null while any region is downloading keeps downloads to one region at a time.
        if (tileRegions == null || tileRegions.any { it.downloading }) {
            return null
        }

        return tileRegions.firstOrNull { !it.downloaded }?.id
    }

    fun startDownloading() {
        // This check is true for a null, finished or cancelled job, so repeated calls never start
        // a second loop.
        if (downloadJob?.isActive != true) {
            downloadJob = coroutineScope.launch {
                autoDownload()
            }
        }
    }

    fun stopDownloading() {
        // Cancelling interrupts the delay, which ends the loop through the finally block.
        downloadJob?.cancel()
    }
}
