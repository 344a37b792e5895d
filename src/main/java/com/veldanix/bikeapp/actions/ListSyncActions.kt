/*
 * Syncs the riding coach log files (BCLs) the rider picked on the device: reads them from the picked
 * content Uri and hands them, as one list, to the BCL processing (ProcessBclFilesAction), which groups
 * them into sessions. The first load of the past syncs screen asks the processing to cache the files.
 */
package com.veldanix.bikeapp.actions

import android.net.Uri
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.BclFile
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ListSyncActions(
    private val readBclFiles: BclFileReader,
    private val processBclFiles: BclFilesProcessor,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    fun interface BclFileReader {
        suspend fun read(contentUri: Uri): Result<List<BclFile>>
    }

    fun interface BclFilesProcessor {
        fun process(bike: Bike, bclFiles: List<BclFile>, shouldCache: Boolean)
    }

    fun syncBclFiles(bike: Bike, contentUri: Uri, initial: Boolean) {
        coroutineScope.launch {
            logger?.info("$TAG syncBclFiles $contentUri initial=$initial")
            readBclFiles.read(contentUri)
                .onSuccess { files ->
                    if (files.isEmpty()) {
                        bike.errorState.reportError(AppErrors.noLogsAvailable())
                    } else {
                        processBclFiles.process(bike, files, initial)
                    }
                }
                .onFailure { e ->
                    logger?.warning("$TAG reading $contentUri failed: ${e.message}")
                    bike.errorState.reportError(AppErrors.sessionDownloadFailed(), e)
                }
        }
    }

    private companion object {
        const val TAG = "[ListSyncActions]"
    }
}
