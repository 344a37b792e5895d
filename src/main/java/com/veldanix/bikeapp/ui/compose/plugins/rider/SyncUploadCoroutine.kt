/*
 * Runs one upload for a sync entry and turns its outcome into error-state updates; run must be
 * called from a coroutine.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.util.SyncRowError
import com.veldanix.bikeapp.util.SyncRowException

// Uploads a sync entry and reports the outcome to the error state.
internal class SyncUploadCoroutine(
    private val syncState: SyncStateHolder,
    private val detailState: SyncDetailState?,
    private val upload: suspend (SyncStateHolder) -> Result<Unit>,
    private val appState: AppErrorState,
) {
    suspend fun run(): Result<Unit> {
        if (syncState.uploadStatus == SyncStatus.NOT_UPLOADED) {
            // Only entries whose status is NOT_UPLOADED prepare the detail state, and this happens
            // before the upload starts.
            detailState?.prepareUpload()
        }

        // onSuccess and onFailure return the original Result, so run hands the upload outcome back
        // unchanged.
        return upload(syncState).onSuccess {
            appState.reportSuccess()
        }.onFailure { throwable ->
            val error = throwable as? SyncRowException
            // Only a SyncRowException whose syncRowError is OFFLINE maps to the offline error; any
            // other throwable gets the generic error.
            val code =
                when (error?.syncRowError) {
                    SyncRowError.OFFLINE -> AppErrors.offlineError()
                    else -> AppErrors.genericError()
                }
            // cause is null when the throwable was not a SyncRowException.
            appState.reportError(
                code = code,
                cause = error,
            )
        }
    }
}
