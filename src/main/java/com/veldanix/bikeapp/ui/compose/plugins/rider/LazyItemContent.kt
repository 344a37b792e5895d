/*
 * Draws one row of a lazy list of sync entries, as a content function that receives a
 * LazyItemScope and an index. Each row sits inside swipeToDelete, whose callback stores the
 * selection through caller-owned MutableState values. A feature flag, read on every composition,
 * picks between PastSyncEntry and pastSyncEntryOld. Both layouts send their callbacks to the same
 * captured collaborators: sync launches in the given coroutine scope, log export, bike sync or
 * session processing dispatch, and writes to the shared flag states. A divider then closes every
 * row.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.actions.ExportBclLogsAction
import com.veldanix.bikeapp.actions.ProcessSessionAction
import com.veldanix.bikeapp.actions.SessionDeleteAction
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.ui.compose.global.ListDivider
import com.veldanix.bikeapp.ui.compose.global.swipeToDelete
import kotlinx.coroutines.CoroutineScope

/**
 * The MutableState parameters belong to the caller. This class only writes to them from callbacks,
 * so the caller sees every change the row makes.
 */
class LazyItemContent(
    private val items: List<SyncStateHolder>,
    private val flagStateC: MutableState<Boolean>,
    private val selectedItem: MutableState<SyncStateHolder?>,
    private val flagStateH: MutableState<Boolean>,
    private val exportBclLogs: ExportBclLogsAction?,
    private val context: Context,
    private val scope: CoroutineScope,
    private val appErrorState: AppErrorState,
    private val syncDetailState: SyncDetailState,
    private val syncCallback: suspend (SyncStateHolder) -> Result<Unit>,
    private val fallback: () -> Unit,
    private val sessionAction: SyncSessionAction?,
    private val bike: Bike,
    private val flagStateF: MutableState<Boolean>,
    private val flagStateG: MutableState<Boolean>,
    private val processSessionAction: ProcessSessionAction?,
    private val eventLogger: FirebaseEventLogger,
    private val sessionDeleteAction: SessionDeleteAction
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index goes straight into items, so it must be below items.size.
        val item = items[index]
        swipeToDelete(
            onInvoke = remember(flagStateC, selectedItem, flagStateH) {
                SelectSyncCallback(flagStateC, selectedItem, flagStateH)
            },
            item = item
        ) {
            // The redesigned past-sync entry is only shown when its feature flag is on
            if (AppContainer.getInstance().featureFlags().isEnabled(FeatureFlag.RiderNewPastSyncUi)) {
                // onPrimaryAction does nothing here. onDismiss clears flagStateC, stores this item
                // as the selection and then raises flagStateH. onClick and onEndDismiss start the
                // same sync launch. The two session-processing debug actions differ only in the
                // boolean they log before dispatching.
                PastSyncEntry(
                    item = item,
                    onPrimaryAction = {},
                    onStartDismiss = { exportBclLogs?.exportBcl(context, item.warnings.first()) },
                    onEndDismiss = { launchSync(this@LazyItemContent.scope, appErrorState, syncDetailState, syncCallback, item) },
                    onDismiss = {
                        setFlagStateC(this@LazyItemContent.flagStateC, false)
                        setSelectedItem(selectedItem, item)
                        setFlagStateH(this@LazyItemContent.flagStateH, true)
                    },
                    onAction = {
                        if (!AppContainer.getInstance().isSyncAvailable()) {
                            // If sync is unavailable, only fallback runs, and no bike sync is
                            // dispatched.
                            this@LazyItemContent.fallback()
                        } else {
                            // A null sessionAction makes this action do nothing.
                            this@LazyItemContent.sessionAction?.dispatchBikeSync(bike)
                        }
                    },
                    onDebugAction1 = {
                        when (item.uploadStatus) {
                            // Only these two statuses raise a flag. Every other uploadStatus
                            // leaves all state untouched.
                            SyncStatus.LOCAL_PROCESSING_FAILURE -> setFlagStateF(flagStateF, true)
                            SyncStatus.FILES_MISSING -> setFlagStateG(flagStateG, true)
                            else -> {}
                        }
                    },
                    onDebugAction2 = {
                        logSessionProcessing(bike, eventLogger, false)
                        processSessionAction?.dispatch(bike, item)
                    },
                    onDebugAction3 = {
                        logSessionProcessing(bike, eventLogger, true)
                        processSessionAction?.dispatch(bike, item)
                    },
                    onClick = { launchSync(this@LazyItemContent.scope, appErrorState, syncDetailState, syncCallback, item) })
            } else {
                // Unlike the swipe callback, these action objects are not remembered, so each
                // composition builds them again with the current item and collaborators.
                pastSyncEntryOld(
                    item = item,
                    onAction = InvokeSyncAction(
                        item, processSessionAction, bike, flagStateG, this@LazyItemContent.scope, appErrorState, syncDetailState, syncCallback
                    ),
                    onClick = DispatchByStatusAction(
                        item, flagStateF, flagStateG, this@LazyItemContent.scope, appErrorState, syncDetailState, syncCallback
                    ),
                    onEndDismiss = OpenFirstItemAction(exportBclLogs, context, item),
                    onDismiss = FinishSyncAction(sessionDeleteAction, item),
                )
            }
        }
        // Drawn after every row, including the last one, and outside the swipeToDelete content.
        ListDivider()
    }
}
