/*
 * Cancels offline map downloads while free storage for offline maps is zero. A derived
 * storage-full flag drives activate, which cancels active downloads when the flag turns true. It
 * then keeps cancelling newly started downloads until the flag turns false. Nothing runs until
 * activate collects in the injected scope.
 */
package com.pelverix.bikeapp.navigation.services

import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

/**
 * Cancels an ongoing map download when storage is full
 */
class StoragePolice(
    private val storageLimits: StorageLimits,
    internal val offlineTileRegionDataRepo: OfflineTileRegionDataRepo,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    /**
     * Each new non-null limits value replaces the previous consumed-storage subscription. Every
     * consumed-storage emission re-checks whether the consumed storage has used up the free
     * storage of the latest limits, and only changes of the flag pass on.
     */
    private val storageFullFlow: Flow<Boolean> = storageLimits.limits
        .filterNotNull()
        .transformLatest { limits ->
            emitAll(offlineTileRegionDataRepo.consumedStorage
                .mapLatest { consumedStorageForOfflineMaps ->
                    consumedStorageForOfflineMaps >= limits.freeStorageForOfflineMaps
                }
            )
        }
        .distinctUntilChanged()

    /**
     * A null region list counts as no downloads. The flow emits true when any region starts
     * downloading and false once none do.
     */
    internal val anyDownloadStartedFlow: Flow<Boolean> = offlineTileRegionDataRepo
        .tileRegions
        .map { tileRegionStates ->
            tileRegionStates.orEmpty().any { it.downloading }
        }
        .distinctUntilChanged()

    internal fun cancelAllMapDownloads() {
        // Works on the current snapshot, so regions that start downloading after this call are
        // untouched here.
        offlineTileRegionDataRepo.tileRegions.value.orEmpty().filter { it.downloading }.forEach {
            offlineTileRegionDataRepo.cancelTileRegionDownload(it.id)
        }
    }

    fun activate() {
        coroutineScope.launch {
            // collectLatest cancels the inner download watch once storage stops being full,
            // letting downloads proceed again.
            storageFullFlow.collectLatest { storageFull ->
                if (storageFull) {
                    Timber.i("Storage full -> cancel all map downloads")
                    // A null region list yields false, and the result is only logged.
                    val mapDownloadInProgress = offlineTileRegionDataRepo.tileRegions.value?.any { it.downloading } == true
                    if (mapDownloadInProgress) {
                        Timber.i("Storage full and download active")
                    }
                    cancelAllMapDownloads()
                    // while storage stays full, cancel every download that gets started
                    anyDownloadStartedFlow
                        .filter { downloadStarted -> downloadStarted }
                        .collectLatest {
                            Timber.i("Map download started although storage full -> cancel download")
                            cancelAllMapDownloads()
                        }
                }
            }
        }
    }

}
