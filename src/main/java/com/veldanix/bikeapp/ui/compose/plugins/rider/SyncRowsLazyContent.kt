/*
 * Fills a lazy column with one row per item in the sessions list. Rows are keyed through
 * RowKeySelector and all share the null content type. On each invocation the list is taken once,
 * so the row count, the key lookup, the content-type lookup and each row's content all read the
 * same list by index. Each row also gets the shared states, handler, scope, service and context,
 * so it can start its own actions.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import com.veldanix.bikeapp.services.backend.SyncItem
import com.veldanix.bikeapp.services.backend.RidingCoachBackendService
import com.veldanix.bikeapp.state.DealerItem
import com.veldanix.bikeapp.state.ErrorReporter
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import kotlinx.coroutines.CoroutineScope

class SyncRowsLazyContent(
    private val sessions: MutableState<DealerItem<List<Pair<SyncItem, SyncHelper.SyncRowAndStatus?>>>>,
    private val apiResults: MutableState<String>,
    private val handler: UriHandler,
    private val loading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val errorState: MutableState<ErrorReporter>,
    private val service: RidingCoachBackendService?,
    private val context: Context,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // A missing list gives zero rows. toList gives a separate list, so later writes to the
        // state do not change the rows built here.
        val list = sessions.value.value?.toList() ?: listOf()
        lazyColumn.items(
            list.size,
            RowKeyLookup(RowKeySelector, list),
            RowContentTypeLookup(NullContentTypeSelector, list)
        ) { index ->
            SyncRowsItemContent(
                index = index,
                list = list,
                apiResults = apiResults,
                handler = handler,
                loading = loading,
                sessions = sessions,
                scope = scope,
                errorState = errorState,
                service = service,
                context = context
            )
        }
    }
}
