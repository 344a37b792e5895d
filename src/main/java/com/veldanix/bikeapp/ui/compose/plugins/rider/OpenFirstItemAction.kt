/*
 * Callback that exports the first warning of the sync through the exporter, doing nothing when
 * exporter is null.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.content.Context
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.actions.ExportBclLogsAction

class OpenFirstItemAction(
    private val exporter: ExportBclLogsAction?,
    private val context: Context,
    private val sync: SyncStateHolder
) : () -> Unit {
    override fun invoke() {
        // warnings must be non-empty, because first() throws on an empty collection; only the
        // first warning is exported.
        exporter?.exportBcl(context, sync.warnings.first())
    }
}
