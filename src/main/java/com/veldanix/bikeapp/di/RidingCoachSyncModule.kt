/*
 * Koin definitions of the riding coach's sync from the bike (the past syncs screen's actions):
 * the BCL files a sync brings are kept by RidingCoachSyncService, turned into a session by
 * RidingCoachSessionService (which hands them to the riding coach's decoder and server), and the
 * cached sessions are uploaded afterwards through SyncDetailState. A past sync's row processes its
 * cached files again through ProcessSessionAction, on the same services. "Sync now" runs
 * SyncSessionAction: the logs come from the bike's CUO over its Wi-Fi (RidingCoachBikeSyncAdapters)
 * and go to ProcessBclFilesAction; the CUO's logging control (ControlCuoLoggerAction) is one
 * definition, which the sync and the past syncs' start/stop logging share. The intro's finish stores
 * that the intro was seen under the key the app's start reads (welcomeShownKey). The past syncs'
 * rows take each sync's state from its row at the LITPro server (SyncSessionsStateWithLitproAction),
 * kept on the stored session. A past sync's delete (DeleteRcSessionAction) drops it at the backend,
 * at the LITPro server (SyncHelper) and on the phone (its stored session and cached files). The plan
 * chooser's and consent's definitions (ridingCoachPlanModule) come along.
 */
package com.veldanix.bikeapp.di

import android.content.Context
import com.veldanix.bikeapp.BclFile
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.actions.ControlCuoLoggerAction
import com.veldanix.bikeapp.actions.DeleteRcSessionAction
import com.veldanix.bikeapp.actions.PersistServiceBookletIntroSeenAction
import com.veldanix.bikeapp.actions.ProcessBclFilesAction
import com.veldanix.bikeapp.actions.ProcessSessionAction
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.actions.SyncSessionsStateWithLitproAction
import com.veldanix.bikeapp.repo.realm.SessionRepository
import com.veldanix.bikeapp.services.backend.RidingCoachBackendService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachSessionService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachSyncService
import com.veldanix.bikeapp.util.extractSyncTimestamp
import com.veldanix.bikeapp.util.stripSyncSuffix
import com.veldanix.bikeapp.util.syncIdToDate
import com.veldanix.bikeapp.util.toRCSession
import com.zenribex.litpromx.modules.lpmain.session.KTMSyncManager
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val ridingCoachSyncModule = module {
    includes(ridingCoachPlanModule)
    single { RidingCoachSessionService(get(), get(), getOrNull()) }
    single { SyncDetailState(RidingCoachCachedSessionUploader(get()), getOrNull()) }
    single {
        ProcessBclFilesAction(
            RidingCoachSessionSyncer(get()),
            RidingCoachLogFileWriter(get()),
            RidingCoachCachedLogFiles(get()),
            getOrNull(),
            get()
        )
    }
    single { ProcessSessionAction(RidingCoachCachedLogFiles(get()), RidingCoachSessionSyncer(get()), get(), getOrNull()) }
    single { ControlCuoLoggerAction(RidingCoachCuoLoggingControl, RidingCoachCuoLoggingControl, logger = getOrNull()) }
    single {
        val logCache = RidingCoachLogCache(get())
        val debugLogs = RidingCoachDebugLogs(get())
        val wifi = RidingCoachCuoWifi(get())
        SyncSessionAction(
            downloadBcls = RidingCoachCuoLogs,
            logRidingCoachEvent = RidingCoachSyncEvents(get()),
            deleteLogs = RidingCoachCuoLogs,
            getBclFileStatus = RidingCoachLogFileStatus,
            deleteLogsAfterDownload = { false }, // no setting holds it; the sync does not read it
            cacheBclFile = logCache,
            cacheCompressedBcl = logCache,
            cacheDebugLogFile = debugLogs,
            cacheCodedDebugLogFile = debugLogs,
            processBclFilesAction = get(),
            connectToWifi = wifi,
            disconnectFromWifi = wifi,
            waitForInternet = RidingCoachInternetWaiter,
            controlCuoLoggerAction = get(),
            downloadDebugLogs = RidingCoachCuoLogs,
            deleteLocalDebugLogs = debugLogs,
            downloadCodedDebugLogs = RidingCoachCuoLogs,
            deleteLocalCodedDebugLogs = debugLogs,
            logger = getOrNull()
        )
    }
    single { PersistServiceBookletIntroSeenAction(RidingCoachIntroSeenPersister(androidContext()), getOrNull()) }
    single { SyncSessionsStateWithLitproAction(RidingCoachLitproStatus, RidingCoachLitproStatus, RidingCoachSessionPersister(get()), get(), getOrNull()) }
    single {
        val deleter = RidingCoachSessionDeleter(get(), get(), get())
        DeleteRcSessionAction(deleter, RidingCoachLitproStatus, deleter, getOrNull())
    }
}

internal object RidingCoachLitproStatus :
    SyncSessionsStateWithLitproAction.LitproStatusSource, SyncSessionsStateWithLitproAction.LitproStatusUpdater,
    DeleteRcSessionAction.LitproSessionDeleter {
    // a sync without an id has no row at the server
    override suspend fun loadStatus(litproSyncId: String) = runCatching {
        require(litproSyncId.isNotEmpty()) { "no sync id" }
        SyncSessionsStateWithLitproAction.LitproStatusSource.ResultData(SyncHelper.loadSyncTableRow(litproSyncId).syncStatus, syncIdToDate(litproSyncId))
    }

    override fun updateStatus(status: KTMSyncManager.KTMSessionUploadStatus, deviceUDID: String, syncRowTimestamp: Long) =
        KTMSyncManager.setSessionUploadStatus(status, deviceUDID, syncRowTimestamp)

    override suspend fun deleteInLitpro(litproSyncId: String) = runCatching {
        var deleted = false
        SyncHelper.permanentlyDeleteSync(stripSyncSuffix(litproSyncId), extractSyncTimestamp(litproSyncId)) { deleted = it }
        check(deleted) { "sync $litproSyncId not deleted" }
    }
}

internal class RidingCoachSessionDeleter(
    private val backend: RidingCoachBackendService,
    private val sessions: SessionRepository,
    private val syncService: RidingCoachSyncService
) : DeleteRcSessionAction.BackendSessionDeleter, DeleteRcSessionAction.LocalSessionDeleter {
    override suspend fun deleteInBackend(ktmSyncId: String) = backend.deleteRawSyncData(ktmSyncId)

    // a sync without id is the stored one of its files (the state's file names, or its warnings after a sync)
    override fun deleteLocally(litproSyncId: String?, sessionState: SyncStateHolder?): Result<Unit> {
        val files = sessionState?.fileNames.orEmpty() + sessionState?.warnings.orEmpty()
        val session = if (litproSyncId != null) sessions.getSessionByLitproSyncId(litproSyncId)
            else sessions.getAllSessions()?.firstOrNull { it.litproSyncId.isEmpty() && files.containsAll(it.filenames) }
        session ?: return Result.success(Unit)
        syncService.deleteCachedSessionFiles(session) // a sync whose files are gone is deleted all the same
        return sessions.deleteSession(session)
    }
}

internal class RidingCoachSessionPersister(
    private val sessions: SessionRepository
) : SyncSessionsStateWithLitproAction.SessionPersister {
    override fun persistSession(session: SyncStateHolder) {
        val state = session.toRCSession()
        val stored = sessions.getSessionByLitproSyncId(state.litproSyncId) ?: return
        sessions.getRealm()?.executeTransaction {
            stored.completedRecording = state.completedRecording
            stored.isTrackRegistrationSuccess = state.isTrackRegistrationSuccess
            stored.processingCompleted = state.processingCompleted
            stored.isSuccess = state.isSuccess
        }
    }
}

internal class RidingCoachSessionSyncer(
    private val sessionService: RidingCoachSessionService
) : ProcessBclFilesAction.SessionSyncer, ProcessSessionAction.LogFilesSyncer {
    override suspend fun syncSessions(
        bclFiles: List<BclFile>,
        missingFiles: List<String>?,
        userId: String,
        deviceId: String,
        garageEntryId: String
    ): Result<SyncStateHolder> = sessionService.syncBclFiles(bclFiles, missingFiles, userId, deviceId, garageEntryId)

    override suspend fun syncLogFiles(bclFiles: List<BclFile>, userId: String, deviceId: String, garageEntryId: String) =
        syncSessions(bclFiles, null, userId, deviceId, garageEntryId)
}

internal class RidingCoachLogFileWriter(
    private val syncService: RidingCoachSyncService
) : ProcessBclFilesAction.LogFileWriter {
    override fun writeLogFile(logFilename: String, log: ByteArray) = syncService.saveBclFile(logFilename, log)
}

internal class RidingCoachCachedLogFiles(
    private val syncService: RidingCoachSyncService
) : ProcessBclFilesAction.CachedLogFilesProvider, ProcessSessionAction.CachedLogFilesSource {
    override suspend fun fetchCachedLogFiles(fileName: String): Result<List<BclFile>> = runCatching {
        syncService.getBclFiles(fileName).orEmpty().map { BclFile(it.readBytes(), it.name) }
    }

    override suspend fun readCachedLogFiles(fileName: String) = fetchCachedLogFiles(fileName)
}

internal class RidingCoachCachedSessionUploader(
    private val syncService: RidingCoachSyncService
) : SyncDetailState.CachedSessionUploader {
    override suspend fun upload(litproSyncId: String): Result<Unit> = syncService.uploadSessionFiles(litproSyncId)
}

internal class RidingCoachIntroSeenPersister(
    private val context: Context
) : PersistServiceBookletIntroSeenAction.ServiceBookletIntroSeenPersister {
    override suspend fun persist(seen: Boolean) {
        WelcomePreferenceWriter.saveWelcomeShown(context, seen)
    }
}
