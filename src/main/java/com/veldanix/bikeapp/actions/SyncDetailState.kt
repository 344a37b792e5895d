/*
 * Uploads the riding coach sessions that are processed on this device but not yet on the backend
 * (upload status NOT_UPLOADED), one after the other, and records each outcome on the session's own
 * state: UPLOADED_TO_KTM_BACKEND on success, the sync error otherwise. ProcessSessionAction and
 * ProcessBclFilesAction dispatch it after a session is processed; a screen that uploads one session
 * itself calls prepareUpload first, so the background run does not upload the same session again.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val logTag = "[UploadCachedRcSessionsAction]"

class SyncDetailState(
    private val uploadSession: CachedSessionUploader,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    fun interface CachedSessionUploader {
        suspend fun upload(litproSyncId: String): Result<Unit>
    }

    private var uploadJob: Job? = null

    fun dispatch() {
        uploadJob?.cancel()
        uploadJob = coroutineScope.launch { uploadCachedSessions() }
    }

    /** Stops the background upload, before a single session is uploaded by hand. */
    fun prepareUpload() {
        logger?.info("$logTag prepareUpload")
        uploadJob?.cancel()
        uploadJob = null
    }

    suspend fun uploadCachedSessions() {
        val pending = AppContainer.instance().sessions()
            .filter { it.getUploadStatus() == SyncStatus.NOT_UPLOADED && it.getLitproSyncId().isNotEmpty() }
        logger?.info("$logTag uploading ${pending.size} cached sessions")
        for (session in pending) {
            val state = session.getSyncState()
            state.startLoading()
            uploadSession.upload(session.getLitproSyncId())
                .onSuccess {
                    session.setUploadStatus(SyncStatus.UPLOADED_TO_KTM_BACKEND)
                    state.reportSuccess()
                }
                .onFailure { e ->
                    logger?.warning("$logTag upload of ${session.getLitproSyncId()} failed: ${e.message}")
                    state.reportError(AppErrors.syncFailed(), e)
                }
        }
    }
}
