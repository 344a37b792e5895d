/*
 * Imports riding coach sessions into the app (the past syncs' developer menu) and clears the ride
 * summary the riding coach shows after a ride. The import's progress and failure go to the shared
 * import state, which the past syncs screen shows as dialogs.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.platform.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RideSummary(
    private val sessionImporter: SessionImporter,
    private val summaryClearer: SummaryClearer,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    fun interface SessionImporter {
        suspend fun importSessions(): Result<Unit>
    }

    fun interface SummaryClearer {
        fun clear()
    }

    fun importSessions() {
        coroutineScope.launch {
            logger?.info("[RideSummary] importing sessions")
            sessionImporter.importSessions().onFailure { logger?.warning("[RideSummary] import failed: $it") }
        }
    }

    fun clear() {
        summaryClearer.clear()
    }
}
