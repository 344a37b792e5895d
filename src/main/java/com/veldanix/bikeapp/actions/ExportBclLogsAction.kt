/*
 * Gathers the cached BCL log files for a file name, zips them and reports the result to the shared
 * error state. The suspend method does the work and can be awaited. The plain method launches it
 * on the held scope and returns at once. By default that scope runs on the main dispatcher with
 * its own Job.
 */
package com.veldanix.bikeapp.actions

import android.content.Context

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Export Bcl logs.
 *
 * @property getCachedBclLogs Get cached bcl logs
 * @property zipBclFiles Zip bcl files
 * @property coroutineScope Coroutine scope the export is launched in
 * @constructor
 */
class ExportBclLogsAction(
    private val getCachedBclLogs: BclLogSource,
    private val zipBclFiles: BclZipper,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    /**
     * Failures never throw from here; they are passed to the error state as a BCL export error.
     */
    suspend fun exportBclLogs(context: Context, fileName: String) {
        Timber.tag(logTag).i("dispatch")

        val errorState = AppContainer.instance().errorState()

        // Only null counts as no cache; an empty list is still passed to the zipper.
        val cachedBclLogs = getCachedBclLogs.loadCachedLogs(fileName)
        if (cachedBclLogs != null) {
            Timber.tag(logTag).i("zipping cached bcls [${cachedBclLogs.map { bcl -> bcl.name }}]")
            // The zipper is not suspending, so it runs on whatever dispatcher the caller or scope
            // uses.
            zipBclFiles.zip(context, cachedBclLogs)
                .onSuccess {
                    Timber.tag(logTag).i("successfully exported bcl files")
                    errorState.reportSuccess()
                }
                .onFailure { ex ->
                    Timber.tag(logTag).e(ex)
                    errorState.reportError(AppErrors.ErrorCodes.bclExportFailed(), ex)
                }
        } else {
            val ex = Exception("No Cached bcl files found")
            Timber.tag(logTag).e("error while trying to save BCLs: ${ex.message}")
            errorState.reportError(AppErrors.ErrorCodes.bclExportFailed(), ex)
        }
        Timber.tag(logTag).i("dispatch finished")
    }

    /**
     * The launched job is not returned, so callers cannot cancel or await this export.
     */
    fun exportBcl(context: Context, filename: String) {
        coroutineScope.launch {
            exportBclLogs(context, filename)
        }
    }

    interface BclLogSource {
        suspend fun loadCachedLogs(filename: String): List<File>?
    }

    interface BclZipper {
        fun zip(context: Context, files: List<File>): Result<Unit>
    }

    companion object ExportBclLogsActionCompanion {
        private const val logTag = "[ExportBclLogsAction]"
    }
}
