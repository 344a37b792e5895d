/*
 * One row of the remote sessions list: the session's key and, once SyncRowsLaunchAction has loaded
 * it, the local sync status of that session, with a button that downloads the session from the
 * backend and keeps it on the device (downloadSession).
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldanix.bikeapp.services.backend.RidingCoachBackendService
import com.veldanix.bikeapp.services.backend.SyncItem
import com.veldanix.bikeapp.state.DealerItem
import com.veldanix.bikeapp.state.ErrorReporter
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Draws the entry at position index of list as one row: a column that takes the free width,
 * holding the item's key and, if the pair carries a status row, its sync status text, followed by
 * a download button. Tapping the button passes scope, errorState, service, context and the key to
 * downloadSession.
 */
@Composable
fun SyncRowsItemContent(
    index: Int,
    list: List<Pair<SyncItem, SyncHelper.SyncRowAndStatus?>>,
    apiResults: MutableState<String>,
    handler: UriHandler,
    loading: MutableState<Boolean>,
    sessions: MutableState<DealerItem<List<Pair<SyncItem, SyncHelper.SyncRowAndStatus?>>>>,
    scope: CoroutineScope,
    errorState: MutableState<ErrorReporter>,
    service: RidingCoachBackendService?,
    context: Context,
) {
    // list[index] throws if index is outside the list, so callers must pass an index of this list;
    // the pair splits into the SyncItem and its nullable status row.
    val (item, row) = list[index]
    val key = item.key()
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // A null key is shown as a dash.
            Text(text = key ?: "-")
            // With no status row, only the key line is drawn.
            if (row != null) {
                Text(text = stringResource(row.syncStatus.stringResourceValue))
            }
        }
        // The button is left out for a null key, so downloadSession always gets a non-null key.
        if (key != null) {
            TextButton(onClick = { downloadSession(scope, errorState, service, context, key) }) {
                Text(text = "Download")
            }
        }
    }
}
