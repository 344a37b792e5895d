/*
 * Builds the rows of the past syncs list by acting as a function over LazyListScope, so an
 * instance can be passed wherever a LazyColumn content lambda is expected. Each entry in list
 * becomes one item rendered by LazyItemContent, and every item receives the same shared flags,
 * result state, actions and coroutine scope. Because those MutableState objects are shared, a flag
 * set by one row is seen by all rows and by whoever created them. Rows keep the order of list,
 * since nothing here sorts or filters it.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.actions.DeleteRcSessionAction
import com.veldanix.bikeapp.actions.ExportBclLogsAction
import com.veldanix.bikeapp.actions.ProcessSessionAction
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.state.AppErrorState
import kotlinx.coroutines.CoroutineScope

// LazyColumn content of the past syncs list: one item per sync entry.
internal class SyncListContent(
    private val list: List<SyncStateHolder>,
    private val syncFlag: MutableState<Boolean>,
    private val resultState: MutableState<SyncStateHolder>,
    private val uploadFlag: MutableState<Boolean>,
    private val exportAction: ExportBclLogsAction,
    private val context: Context,
    private val scope: CoroutineScope,
    private val appState: AppErrorState,
    private val detailState: SyncDetailState?,
    private val upload: suspend (SyncStateHolder) -> kotlin.Result<Unit>,
    private val onClose: () -> Unit,
    private val syncAction: SyncSessionAction?,
    private val bike: Bike,
    private val completeFlag: MutableState<Boolean>,
    private val processingFlag: MutableState<Boolean>,
    private val processAction: ProcessSessionAction,
    private val eventLogger: FirebaseEventLogger,
    private val deleteAction: DeleteRcSessionAction,
) : (LazyListScope) -> Unit {

    /**
     * Adds one item per entry to the given scope; an empty list adds no items and renders nothing.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // No key is given, so items are identified by position, and remembered row state follows
        // the index rather than the entry when the list changes order.
        lazyColumn.items(list) { entry ->
            LazyItemContent(
                entry,
                syncFlag,
                resultState,
                uploadFlag,
                exportAction,
                context,
                scope,
                appState,
                detailState,
                upload,
                onClose,
                syncAction,
                bike,
                completeFlag,
                processingFlag,
                processAction,
                eventLogger,
                deleteAction,
            )
        }
    }
}
