/*
 * Processes one riding session. It loads the cached BCL files named by the session's first
 * warnings entry, sorts them by the timestamp parsed from each file name, groups them by the name
 * without its timestamp suffix, and syncs each group through LogFilesSyncer. The successful
 * results are merged into the shared session list, and the shared processSessionState moves from
 * loading to error or success. A missing control unit, an unreadable cache or any failed group
 * sync ends processing early with an error. Otherwise the cached session upload action is
 * dispatched.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.BclFile
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.ridingcoach.BclFileNames
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachException
import com.veldanix.bikeapp.util.CurrentUser
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.veldanix.bikeapp.util.syncItems
import com.veldanix.bikeapp.util.logResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.comparisons.compareValues

/**
 * The default scope runs on the Main dispatcher under its own plain Job, so an exception thrown
 * out of one launched run cancels that Job and every later dispatch on this scope.
 */
class ProcessSessionAction(
    private val getCachedLogFiles: CachedLogFilesSource,
    private val syncLogFiles: LogFilesSyncer,
    private val uploadCachedRcSessionsAction: SyncDetailState,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    /**
     * Fire-and-forget: this returns at once, and the result is seen only through
     * processSessionState.
     */
    fun dispatch(bike: Bike, session: SyncStateHolder) {
        coroutineScope.launch {
            processSession(bike, session)
        }
    }

    /**
     * Suspends through the cache read and every group sync in order, so callers that need
     * completion call this directly instead of dispatch.
     */
    suspend fun processSession(bike: Bike, session: SyncStateHolder) {
        Timber.tag(logTag).i("dispatch")
        val bikeState = AppContainer.instance.processSessionState
        // Loading starts before any check, so every path below that returns through a check sets
        // an error or success state.
        bikeState.startLoading()
        // The session must carry at least one warnings entry, because first() throws on an empty
        // list; that entry is the file name passed to the cache read.
        val newBclFileName: String = session.warnings.first()

        val cu = bike.deviceParams

        if (cu == null) {
            Timber.tag(logTag).i("[ProcessSessionAction] fail because no cu connected")
            bikeState.showError(AppErrors.ErrorCodes.noControlUnitConnected())
            return
        }

        // get all cached Bcl files for the session's file name
        val fetchBclFiles =
            getCachedLogFiles.readCachedLogFiles(newBclFileName)
        fetchBclFiles.onSuccess {
            Timber.tag(logTag).i("successfully fetched cachedBclFiles: ${it.map { it.fileName }}")
        }
        fetchBclFiles.onFailure { Timber.tag(logTag).e("failed getting cachedBclFiles: ${it.message}") }
        // A failed read becomes null here, and the null is handled as a riding coach error below.
        val newBclFiles = fetchBclFiles.getOrNull()

        if (newBclFiles == null) {
            bikeState.showError(AppErrors.ErrorCodes.ridingCoachFailed())
            Timber.tag(logTag).i("dispatch finished")
            return
        }

        // Sorting before grouping keeps each group oldest first, because groupBy keeps encounter
        // order and sortedWith is stable; files whose timestamp parses to null sort first.
        val sortedBclFiles =
            newBclFiles.sortedWith(BclFileComparator())
        val bclFileGroups =
            sortedBclFiles.groupBy { LitproSyncUtils.stripTimestampSuffix(it.fileName) }
        /*
         * gruppiere die BclFiles nach dem Schlüssel aus ihrem Dateinamen; für jede Gruppe wird syncLogFiles aufgerufen
         */
        val syncResults =
            bclFileGroups.map { (_, bclFiles) ->
                val userId = CurrentUser.session.userId

                Timber.tag(logTag)
                    .i("[ProcessSessionAction] syncLogFiles bclFiles=${bclFiles.map { it.fileName }}, userId=$userId, deviceId=${cu.deviceId}, garageEntryId=${bike.garageEntryId}")
                val syncResult =
                    syncLogFiles.syncLogFiles(
                        bclFiles = bclFiles,
                        userId = userId,
                        deviceId = cu.deviceId,
                        garageEntryId = bike.garageEntryId
                    )
                // logResult's return value becomes this group's entry in syncResults, so the value
                // it returns decides failure handling below.
                syncResult.logResult(
                    logger,
                    contextDesc = "[ProcessSessionAction] syncLogFiles",
                    dataDesc = SessionUploadErrorFormatter
                )
            }

        // beim ersten fehlgeschlagenen Sync abbrechen
        val failure = syncResults.find { it.isFailure }
        // map is eager, so every group has already been synced before the first failure is found;
        // only that first failure is reported.
        if (failure != null) {
            val e = failure.exceptionOrNull()
            Timber.tag(logTag).d("syncResult failure: $e")
            // RidingCoachException maps to the riding coach error code, and any other exception
            // maps to the generic sync error code.
            bikeState.reportError(
                if (e is RidingCoachException) AppErrors.ErrorCodes.ridingCoachFailed() else AppErrors.ErrorCodes.syncFailed(),
                e
            )
            return
        }

        val processedNewSessionItems = mutableListOf<SyncStateHolder>()
        syncResults.forEach { syncResult ->
            syncResult.onSuccess {
                processedNewSessionItems += it
            }
        }

        // gleicht die Session-Liste des AppState mit den neuen Items ab
        AppContainer.instance.sessions.syncItems(
            sourceList = processedNewSessionItems,
            equals = SessionMatcher,
            newTargetItem = SessionCopier,
            updateTargetItem = SessionMerger,
            keep = false
        )

        // A sync can succeed and still return a holder whose error is set; the first such item
        // sets the reported error code, although all items were already merged above.
        val errorItem = processedNewSessionItems.find { it.error.value != null }
        if (errorItem != null) {
            val e = errorItem.error.value as Throwable
            if (e is RidingCoachException)
                bikeState.reportError(AppErrors.ErrorCodes.ridingCoachFailed(), e)
            else
                bikeState.reportError(AppErrors.ErrorCodes.syncFailed(), e)
        } else {
            Timber.tag(logTag).d("update AppState sessions with syncs and their uploadState: ${processedNewSessionItems.map { it.uploadStatus }}")
            bikeState.reportSuccess()
        }
        // wir versuchen hier auch noch Sessions hochzuladen
        uploadCachedRcSessionsAction.dispatch()

        Timber.tag(logTag).i("dispatch finished")
    }

    /**
     * Builds the new list entry from the litproSyncId alone.
     */
    object SessionCopier : (SyncStateHolder) -> SyncStateHolder {
        override fun invoke(it: SyncStateHolder): SyncStateHolder = SyncStateHolder(it.litproSyncId)
    }

    /**
     * If either id is empty, items match when they share at least one warnings entry. For example,
     * ids "" and "X" with warnings [a, b] and [b] match through b. With both ids set, only equal
     * ids match.
     */
    object SessionMatcher : (SyncStateHolder, SyncStateHolder) -> Boolean {
        override fun invoke(s: SyncStateHolder, t: SyncStateHolder): Boolean {
            if (s.litproSyncId.isEmpty() || t.litproSyncId.isEmpty()) {
                if (s.warnings.any { t.warnings.contains(it) }) return true
                if (t.warnings.any { s.warnings.contains(it) }) return true
                return false
            }
            return s.litproSyncId == t.litproSyncId
        }
    }

    /**
     * Copies the source's values into the existing target and refills its warnings and errors
     * lists in place, so the target object keeps its identity.
     */
    object SessionMerger : (SyncStateHolder, SyncStateHolder) -> Unit {
        override fun invoke(sourceItem: SyncStateHolder, targetItem: SyncStateHolder) {
            targetItem.litproSyncId = sourceItem.litproSyncId
            targetItem.warnings.clear()
            targetItem.warnings.addAll(sourceItem.warnings)
            targetItem.errors.clear()
            targetItem.errors.addAll(sourceItem.errors)
            targetItem.uploadStatus = sourceItem.uploadStatus
        }
    }

    /**
     * Used as the value text in the sync result log line.
     */
    object SessionUploadErrorFormatter : (SyncStateHolder) -> String {
        override fun invoke(it: SyncStateHolder): String = "litproSyncId = ${it.litproSyncId}"
    }

    /**
     * Compares only the timestamps parsed from the file names, so files with equal timestamps
     * compare as equal.
     */
    class BclFileComparator: Comparator<BclFile> {
        override fun compare(
            o1: BclFile,
            o2: BclFile
        ): Int {
            return compareValues(
                BclFileNames.parseTimestamp(o1.fileName),
                BclFileNames.parseTimestamp(o2.fileName)
            )
        }
    }

    interface CachedLogFilesSource {
        suspend fun readCachedLogFiles(fileName: String): Result<List<BclFile>>
    }

    interface LogFilesSyncer {
        /**
         * Receives one group of same-named files, oldest first, and returns the resulting session
         * state holder.
         */
        suspend fun syncLogFiles(bclFiles: List<BclFile>, userId: String, deviceId: String, garageEntryId: String): Result<SyncStateHolder>
    }
    companion object {
        private const val logTag = "[ProcessSessionAction]"
    }
}
