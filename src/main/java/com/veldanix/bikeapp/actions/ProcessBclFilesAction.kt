/*
 * Caches session logs read from the bike, merges them with logs already cached on the device, and
 * uploads them group by group, publishing progress and errors through the app's bike sync state.
 * processBclFiles is the core flow, and dispatch only launches it in the action's own scope. The
 * flow runs in a fixed order: start loading, check for a control unit, cache, fetch the cache,
 * merge, trim the missing-file list, sync each group, store the results in the session list,
 * report, and trigger the cached-session upload. A failure at any stage ends the run early through
 * reportError.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.BclFile
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.ridingcoach.BclFileNames
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachException
import com.veldanix.bikeapp.util.CurrentUser
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.veldanix.bikeapp.util.logResult
import com.veldanix.bikeapp.util.syncItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Caches and uploads BCL session logs from the bike together with locally cached ones.
 */
class ProcessBclFilesAction(
    private val syncLogFiles: SessionSyncer,
    private val cacheLogFile: LogFileWriter,
    private val getCachedLogFiles: CachedLogFilesProvider,
    private val logger: AppLogger?,
    private val uploadCachedRcSessionsAction: SyncDetailState,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    /**
     * Merge newly synced logs and cached ones.
     *
     * @param bclFiles the session data fetched from the bike
     * @param cachedBclFiles the session data fetched from local storage.
     * @return a union of the lists contents.
     */
    private fun mergeBclFiles(
        bclFiles: List<BclFile>?,
        cachedBclFiles: List<BclFile>?,
    ): List<BclFile> {
        // distinctBy keeps the first entry for each name, so bike files win over cached copies.
        // For example, bike [a, b] and cache [b, c] give [a, b(bike), c].
        return ((bclFiles ?: listOf()) + (cachedBclFiles ?: listOf()))
            .distinctBy { it.fileName }
    }

    /**
     * Launches [processBclFiles] for [bclFiles] in [coroutineScope].
     */
    fun dispatch(bike: Bike, bclFiles: List<BclFile>, shouldCache: Boolean = false) {
        // Passes null for missingFiles, so caching depends only on shouldCache, which defaults to
        // false here but to true in processBclFiles.
        coroutineScope.launch {
            processBclFiles(bike, bclFiles, null, shouldCache)
        }
    }

    /**
     * Optionally caches [bclFiles], merges them with the cached logs and uploads them in groups.
     */
    suspend fun processBclFiles(
        bike: Bike,
        bclFiles: List<BclFile>,
        missingFiles: List<String>? = null,
        shouldCache: Boolean = true
    ) {
        logger?.info("$TAG dispatch bike.bikeId=${bike.bikeId}, bclFiles.size=${bclFiles.size}, shouldCache=$shouldCache")
        AppContainer.instance().bikeSyncState().apply {

            // The returns inside this apply block are non-local because apply is inline. They
            // leave processBclFiles after startLoading, with the error reported instead.
            this.startLoading()

            val deviceParams = bike.deviceParams
            if (deviceParams == null) {
                logger?.info("$TAG fail because no cu connected")
                this.reportError(AppErrors.noControlUnitConnected())
                return
            }

            // Files are written to the cache only on a normal sync, that is, when no missing-file
            // list with entries was supplied.
            if (shouldCache && missingFiles.isNullOrEmpty()) {
                for (file in bclFiles) {
                    logger?.info("$TAG cacheLogFile ${file.fileName}")
                    cacheLogFile.writeLogFile(file.fileName, file.content)
                }
            }

            Timber.tag(TAG).i("get cached log files")
            val cachedBclFiles =
                (if (bclFiles.isEmpty()) Result.success(emptyList<BclFile>())
                else getCachedLogFiles.fetchCachedLogFiles(bclFiles.first().fileName)).apply {
                    this.onSuccess {
                        Timber.tag(TAG)
                            .i("successfully fetched cachedBclFiles: ${it.map { it.fileName }}")
                    }
                    this.onFailure {
                        Timber.tag(TAG).e("failed getting cachedBclFiles: ${it.message}")
                    }
                }

            Timber.tag(TAG)
                .i("combine cached logs [${cachedBclFiles.getOrNull()?.map { it.fileName }}] with synced session logs [${bclFiles.map { it.fileName }}]")
            val combinedBclFiles = mergeBclFiles(bclFiles, cachedBclFiles.getOrNull())
            Timber.tag(TAG).i("combined list -> [${combinedBclFiles.map { it.fileName }}]")

            Timber.tag(TAG).i("remove matching entries from missing files list")
            val syncedFileNames = combinedBclFiles.map { it.fileName }.toSet()
            // Drops every name that is now present. For example, missing [x, b] with synced {a, b,
            // c} becomes [x]. A null list stays null.
            val updatedMissingFiles = missingFiles?.toMutableList()?.apply { removeAll { it in syncedFileNames } }

            Timber.tag(TAG).i("updated missing files -> [$updatedMissingFiles]")

            // Sorting before grouping puts files in timestamp order inside each group. groupBy
            // keeps keys in the order they first appear, so groups are synced in order of their
            // earliest file, one after another. Every group receives the same trimmed missing-file
            // list.
            val groupedByTimestamp =
                combinedBclFiles.sortedBy { BclFileNames.parseTimestamp(it.fileName) }
                    .groupBy { LitproSyncUtils.stripTimestampSuffix(it.fileName) }
                    .values
                    .map {
                        val userId = CurrentUser.session.userId
                        logger?.info("$TAG syncLogFiles bclFiles=${it.map { file -> file.fileName }}, userId=$userId, deviceId=${deviceParams.deviceId}, garageEntryId=${bike.garageEntryId}")
                        syncLogFiles
                            .syncSessions(
                                bclFiles = it,
                                missingFiles = updatedMissingFiles,
                                userId = userId,
                                deviceId = deviceParams.deviceId,
                                garageEntryId = bike.garageEntryId
                            )
                            .logResult(logger, "$TAG syncLogFiles", { "litproSyncId = ${it.litproSyncId}" })
                    }

            // One failed group aborts the whole run before anything is written to the session
            // list, so results from groups that succeeded are discarded as well.
            val syncResult = groupedByTimestamp.firstOrNull { it.isFailure }

            if (syncResult != null) {
                val syncError = syncResult.exceptionOrNull()
                Timber.tag(TAG).e("syncResult failure: $syncError")
                reportError(
                    if (syncError is RidingCoachException) AppErrors.ridingCoachError() else AppErrors.syncFailed(),
                    syncError
                )
                return
            }

            val succeeded = groupedByTimestamp.mapNotNull { it.getOrNull() }

            // Each success is matched to a stored session by litproSyncId when both ids are
            // non-empty. Otherwise the two count as the same session if they share at least one
            // warning. The matched session is created or updated from the success.
            AppContainer.instance().rcSessions().syncItems(
                sourceList = succeeded,
                equals = { first, second ->
                    if (first.litproSyncId.isEmpty() || second.litproSyncId.isEmpty()) {
                        first.warnings.any { warning -> second.warnings.contains(warning) } || second.warnings.any { warning ->
                            first.warnings.contains(
                                warning
                            )
                        }
                    } else {
                        first.litproSyncId == second.litproSyncId
                    }
                },
                newTargetItem = { SyncStateHolder(litproSyncId = it.litproSyncId) },
                updateTargetItem = { source, target ->
                    target.litproSyncId = source.litproSyncId
                    target.warnings.run {
                        // The collections are cleared and refilled in place rather than replaced,
                        // so the target keeps its own list instances.
                        clear()
                        addAll(source.warnings)
                    }
                    target.errors.run {
                        clear()
                        addAll(source.errors)
                    }
                    target.uploadStatus = source.uploadStatus
                },
                keep = false
            )

            // A group can return success while still holding an error in its error state. Only the
            // first such error is reported, and its type decides which app error is used.
            val failedSync = succeeded.firstOrNull { it.error.value != null }
            if (failedSync != null) {
                val error = failedSync.error.value
                if (error is RidingCoachException) {
                    reportError(
                        AppErrors.ridingCoachError(),
                        error
                    )
                } else {
                    reportError(AppErrors.syncFailed(), error)
                }
            } else {
                Timber.tag(TAG)
                    .i("update AppState sessions with syncs and their uploadState: ${succeeded.map { it.uploadStatus }}")

                reportSuccess()
            }

            // Runs after both the error-reported and the success branches, but not after the early
            // returns above.
            uploadCachedRcSessionsAction.dispatch()
            logger?.info("$TAG dispatch finished")
        }
    }

    companion object {
        private const val TAG = "[ProcessBclFilesAction]"
    }

    /**
     * Uploads one timestamp group and returns its sync state. A Result failure here ends the run.
     */
    interface SessionSyncer {
        suspend fun syncSessions(
            bclFiles: List<BclFile>,
            missingFiles: List<String>?,
            userId: String,
            deviceId: String,
            garageEntryId: String
        ): Result<SyncStateHolder>
    }

    /**
     * Declared as a fun interface so a lambda can be passed to write a file's bytes under its
     * name.
     */
    fun interface LogFileWriter {
        fun writeLogFile(logFilename: String, log: ByteArray)
    }

    interface CachedLogFilesProvider {
        /**
         * Returns cached logs related to the given file name, or a failure that the flow treats as
         * an empty cache.
         */
        suspend fun fetchCachedLogFiles(fileName: String): Result<List<BclFile>>
    }
}
