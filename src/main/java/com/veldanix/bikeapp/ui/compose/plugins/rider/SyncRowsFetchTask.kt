/*
 * Loads the item list from the sync service into the shared sessions state. Each item is paired
 * with a null sync row, which SyncRowsLaunchAction can fill in later.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.services.backend.SyncItem
import com.veldanix.bikeapp.services.backend.fetchItems
import com.veldanix.bikeapp.services.backend.RidingCoachBackendService
import com.veldanix.bikeapp.state.DealerItem
import com.zenribex.litpromx.modules.sync.util.SyncHelper

class SyncRowsFetchTask(
    private val service: RidingCoachBackendService?,
    private val sessions: MutableState<DealerItem<List<Pair<SyncItem, SyncHelper.SyncRowAndStatus?>>>>,
) {
    suspend fun fetch() {
        sessions.value.status.startLoading()
        // With no service nothing is fetched, and loading is stopped again at once.
        val svc = service ?: run {
            sessions.value.status.stopLoading()
            return
        }
        val res = svc.fetchItems()
        if (res.isSuccess) {
            // Items start without a loaded sync row
            val list = res.getOrThrow().map { it to null }
            sessions.value.value = list
            sessions.value.status.stopLoading()
        }
        // On failure the previous list stays as it was, and the sync error is reported on the
        // status.
        if (res.isFailure) {
            sessions.value.status.report(AppErrors.syncFailed())
        }
    }
}
