/*
 * The past syncs screen's state writes and row actions as its callback classes (CancelSyncAction,
 * SelectSyncCallback, DispatchByStatusAction, InvokeSyncAction, ConfirmSyncAction, ...) call them:
 * the dialog and sheet flags, the selected sync, a sync upload run in the screen's scope and the
 * delete event log.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.actions.ProcessSessionAction
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.state.AppErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setDeleteDialogVisible(state: MutableState<Boolean>, value: Boolean) = setFlagState(state, value)

internal fun setItemSelected(state: MutableState<Boolean>, value: Boolean) = setFlagState(state, value)

internal fun setSheetVisible(state: MutableState<Boolean>, value: Boolean) = setFlagState(state, value)

internal fun setProcessingFailureDialogVisible(state: MutableState<Boolean>, value: Boolean) = setFlagState(state, value)

internal fun setFilesMissingDialogVisible(state: MutableState<Boolean>, value: Boolean) = setFlagState(state, value)

internal fun setSelectedItem(state: MutableState<SyncStateHolder?>, item: SyncStateHolder?) {
    state.value = item
}

internal fun getSelectedItem(state: MutableState<SyncStateHolder?>): SyncStateHolder? = state.value

/** Uploads the sync in the screen's scope; the outcome goes to appError (SyncUploadCoroutine). */
internal fun runSync(
    scope: CoroutineScope,
    appError: AppErrorState,
    syncDetail: SyncDetailState?,
    action: suspend (SyncStateHolder) -> Result<Unit>,
    sync: SyncStateHolder
) {
    scope.launch { SyncUploadCoroutine(sync, syncDetail, action, appError).run() }
}

/**
 * A row's action: an incomplete sync raises the files-missing flag, a sync not uploaded yet (or
 * whose processing failed) is uploaded, any other opens the processed session.
 */
internal fun handleAction(
    processSession: ProcessSessionAction?,
    bike: Bike,
    filesMissing: MutableState<Boolean>,
    scope: CoroutineScope,
    appError: AppErrorState,
    syncDetail: SyncDetailState?,
    action: suspend (SyncStateHolder) -> Result<Unit>,
    sync: SyncStateHolder
) {
    when (sync.uploadStatus) {
        SyncStatus.FILES_MISSING -> setFilesMissingDialogVisible(filesMissing, true)
        SyncStatus.NOT_UPLOADED, SyncStatus.LOCAL_PROCESSING_FAILURE -> runSync(scope, appError, syncDetail, action, sync)
        else -> processSession?.dispatch(bike, sync)
    }
}

/**
 * Logs the delete of a sync, named by where it came from (swipe when swiped is true, else the row
 * menu) and by the sync's state, with the bike's article id. Other states log nothing.
 */
internal fun trackSelection(bike: Bike, logger: FirebaseEventLogger?, swiped: MutableState<Boolean>, sync: SyncStateHolder) {
    val source = if (swiped.value) "swipe" else "kebab"
    val state = when (sync.uploadStatus) {
        SyncStatus.LOCAL_PROCESSING_FAILURE -> "failed"
        SyncStatus.COMPLETE -> "done"
        SyncStatus.UPLOADED_TO_KTM_BACKEND, SyncStatus.NEEDS_TRACK_SETUP -> "mts"
        else -> return
    }
    logger?.log("rider_session_delete_${source}_$state", hashMapOf("article_id" to bike.bikeModel.articleId))
}
