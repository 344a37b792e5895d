/*
 * Koin definitions of the riding coach's sync from the bike (the past syncs screen's actions):
 * the BCL files a sync brings are kept by RidingCoachSyncService, turned into a session by
 * RidingCoachSessionService (which hands them to the riding coach's decoder and server), and the
 * cached sessions are uploaded afterwards through SyncDetailState. The plan chooser's and consent's
 * definitions (ridingCoachPlanModule) come along.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.BclFile
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.actions.ProcessBclFilesAction
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachSessionService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachSyncService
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
}

internal class RidingCoachSessionSyncer(
    private val sessionService: RidingCoachSessionService
) : ProcessBclFilesAction.SessionSyncer {
    override suspend fun syncSessions(
        bclFiles: List<BclFile>,
        missingFiles: List<String>?,
        userId: String,
        deviceId: String,
        garageEntryId: String
    ): Result<SyncStateHolder> = sessionService.syncBclFiles(bclFiles, missingFiles, userId, deviceId, garageEntryId)
}

internal class RidingCoachLogFileWriter(
    private val syncService: RidingCoachSyncService
) : ProcessBclFilesAction.LogFileWriter {
    override fun writeLogFile(logFilename: String, log: ByteArray) = syncService.saveBclFile(logFilename, log)
}

internal class RidingCoachCachedLogFiles(
    private val syncService: RidingCoachSyncService
) : ProcessBclFilesAction.CachedLogFilesProvider {
    override suspend fun fetchCachedLogFiles(fileName: String): Result<List<BclFile>> = runCatching {
        syncService.getBclFiles(fileName).orEmpty().map { BclFile(it.readBytes(), it.name) }
    }
}

internal class RidingCoachCachedSessionUploader(
    private val syncService: RidingCoachSyncService
) : SyncDetailState.CachedSessionUploader {
    override suspend fun upload(litproSyncId: String): Result<Unit> = syncService.uploadSessionFiles(litproSyncId)
}
