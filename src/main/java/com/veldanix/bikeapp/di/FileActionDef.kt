/*
 * Connects the log-export action to two adapters: one loads a user's cached log files and the
 * other packs a list of files. The sync service is resolved on each load, and neither adapter
 * keeps state between calls.
 */
package com.veldanix.bikeapp.di

import android.content.Context
import com.veldanix.bikeapp.actions.ExportBclLogsAction
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachSyncService
import com.veldanix.bikeapp.util.LitproSyncUtils
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [ExportBclLogsAction]. Log files come from
 * [RidingCoachSyncService.getBclFiles]; zipping is done by
 * [LitproSyncUtils.zipAndShareBcls].
 */
val FileActionDef: Scope.(ParametersHolder) -> ExportBclLogsAction = {
    ExportBclLogsAction(
        getCachedBclLogs = object : ExportBclLogsAction.BclLogSource {
            // Suspending, so the action can await the file lookup. The list is returned exactly as
            // the service gives it.
            override suspend fun loadCachedLogs(userId: String): List<File>? =
                get<RidingCoachSyncService>().getBclFiles(userId)
        },
        zipBclFiles = object : ExportBclLogsAction.BclZipper {
            // The zip helper's result is passed through, leaving the action to decide what to do
            // with it.
            override fun zip(context: Context, files: List<File>): Result<Unit> =
                LitproSyncUtils.zipAndShareBcls(context, files)
        },
    )
}
