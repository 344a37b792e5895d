/*
 * Chooses what to do for one sync item from its uploadStatus. A local processing failure shows one
 * dialog through processingFailureDialogVisible, and missing files show another through
 * filesMissingDialogVisible. Every other status starts runSync with the scope, error state, detail
 * state, suspend action and item.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.state.AppErrorState
import kotlinx.coroutines.CoroutineScope

class DispatchByStatusAction(
    private val sync: SyncStateHolder,
    private val processingFailureDialogVisible: MutableState<Boolean>,
    private val filesMissingDialogVisible: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val appError: AppErrorState,
    private val syncDetail: SyncDetailState,
    private val action: suspend (SyncStateHolder) -> Result<Unit>
) : () -> Unit {
    override fun invoke() {
        // For example, FILES_MISSING sets filesMissingDialogVisible to true and runSync is not called.
        // Only the else branch uses scope, appError, syncDetail and action.
        when (sync.uploadStatus) {
            SyncStatus.LOCAL_PROCESSING_FAILURE -> setProcessingFailureDialogVisible(processingFailureDialogVisible, true)
            SyncStatus.FILES_MISSING -> setFilesMissingDialogVisible(filesMissingDialogVisible, true)
            else -> runSync(
                scope,
                appError,
                syncDetail,
                action,
                sync
            )
        }
    }
}
