/*
 * Chooses what to do for one sync item from its uploadStatus. A local processing failure shows one
 * dialog through flagF, and missing files show another through flagG. Every other status starts
 * runSync with the scope, error state, detail state, suspend action and item.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.state.AppErrorState
import kotlinx.coroutines.CoroutineScope

class DispatchByStatusAction(
    private val m: SyncStateHolder,
    private val flagF: MutableState<Boolean>,
    private val flagG: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val appError: AppErrorState,
    private val syncDetail: SyncDetailState,
    private val action: suspend (SyncStateHolder) -> Result<Unit>
) : () -> Unit {
    override fun invoke() {
        // For example, FILES_MISSING sets flagG to true and runSync is not called. Only the else
        // branch uses scope, appError, syncDetail and action.
        when (m.uploadStatus) {
            SyncStatus.LOCAL_PROCESSING_FAILURE -> setProcessingFailureDialogVisible(flagF, true)
            SyncStatus.FILES_MISSING -> setFilesMissingDialogVisible(flagG, true)
            else -> runSync(
                scope,
                appError,
                syncDetail,
                action,
                m
            )
        }
    }
}
