/*
 * Refreshes the sync row and status of every listed item in a coroutine launched on the given
 * scope. It takes the items from the shared sessions state, finds each one's row from the current
 * session id and the item key, and writes back the same items paired with the loaded row and
 * status.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.state.DealerItem
import com.veldanix.bikeapp.services.backend.SyncItem
import com.veldanix.bikeapp.util.buildSyncIdForUser
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncRowsLaunchAction(
    private val scope: CoroutineScope,
    private val sessions: MutableState<DealerItem<List<Pair<SyncItem, SyncHelper.SyncRowAndStatus?>>>>,
    private val loading: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sessions.value.status.startLoading()
            // With no list to refresh, the value is cleared, loading stops and the flag is set,
            // then the coroutine returns early.
            val syncRowsWithStatusList = sessions.value.value ?: run {
                sessions.value.value = null
                sessions.value.status.stopLoading()
                loading.value = true
                return@launch
            }
            // Reload the sync row and status for every item of the current list
            sessions.value.value = syncRowsWithStatusList.map { it.first }.map {
                // An item without a key has no row, so it is paired with a null row and status.
                val key = it.key() ?: return@map it to null
                val rowId = buildSyncIdForUser(
                    AppContainer.instance().getUserId().orEmpty(),
                    key
                )
                val syncRowAndStatus = SyncHelper.loadSyncTableRowAndStatus(rowId)
                it to syncRowAndStatus
            }
            sessions.value.status.stopLoading()
            loading.value = true
        }
    }
}
