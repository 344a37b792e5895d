/*
 * Reconciles each locally stored session's upload state with the status that Litpro reports for
 * it. syncAllSessions launches a single coroutine that sorts the container's sessions newest first
 * and runs processSession on each in turn. For each session, the remote status chooses one of
 * three outcomes: write a completed-upload status back to Litpro, dispatch a local delete, or copy
 * the mapped status onto the session. In all three outcomes the session is then persisted. When
 * the status load fails, nothing is changed or persisted for that session.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.veldanix.bikeapp.util.logResult
import com.zenribex.litpromx.modules.lpmain.models.SyncRowStatus
import com.zenribex.litpromx.modules.lpmain.session.KTMSyncManager
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Keeps no mutable state of its own. The default scope pairs the main dispatcher with its own Job,
 * so work is launched into a scope owned by this instance unless the caller passes one in.
 */
class SyncSessionsStateWithLitproAction(
    private val loadStatusFromLitpro: LitproStatusSource,
    private val updateStatusInLitpro: LitproStatusUpdater,
    private val persistSession: SessionPersister,
    private val deleteRcSessionAction: DeleteRcSessionAction,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    /**
     * Supplies the remote status and sync time for one sync id. A failed Result means the session
     * is skipped entirely, because processSession acts only inside onSuccess.
     */
    interface LitproStatusSource {
        data class ResultData(
            val status: SyncRowStatus,
            val syncTime: Date,
        )

        suspend fun loadStatus(
            litproSyncId: String,
        ): Result<ResultData>
    }

    interface SessionPersister {
        fun persistSession(session: SyncStateHolder)
    }

    /**
     * Receives a device id and an epoch derived from the sync id, not the sync id itself.
     */
    interface LitproStatusUpdater {
        fun updateStatus(
            status: KTMSyncManager.KTMSessionUploadStatus,
            deviceUDID: String,
            syncRowTimestamp: Long,
        )
    }

    /**
     * Sessions marked FILES_MISSING return at once and are neither compared with Litpro nor
     * persisted.
     */
    private suspend fun processSession(session: SyncStateHolder) {
        if (session.uploadStatus == SyncStatus.FILES_MISSING) {
            return
        }

        val litproSyncId = session.litproSyncId
        logger?.info("[SyncSessionsStateWithLitproAction] process session $litproSyncId")

        logger?.info("[SyncSessionsStateWithLitproAction] loadStatusFromLitpro litproSyncId=$litproSyncId")
        loadStatusFromLitpro.loadStatus(
            litproSyncId,
        ).logResult(
            logger,
            contextDesc = "[SyncSessionsStateWithLitproAction] loadStatusFromLitpro"
        ) {
            "status=${it.status}, syncTime=${it.syncTime}"
        }.onSuccess { response ->

            val remoteSessionState = response.status

            /*
         * SCENARIO:
         *  session is uploaded in RC but litpro remotely is not yet on remote server
         */
            if (session.uploadStatus == SyncStatus.UPLOADED_TO_KTM_BACKEND
                &&
                remoteSessionState == SyncRowStatus.NEVER_UPLOADED
            ) {
                // Only the pair of local UPLOADED_TO_KTM_BACKEND and remote NEVER_UPLOADED takes
                // this path, and the session's own uploadStatus is left unchanged here.
                logger?.info(
                    "[SyncSessionsStateWithLitproAction] litpro status is never uploaded but session state is uploaded -> update status in litpro"
                )
                // Both values come from the sync id through LitproSyncUtils: the device id is the
                // id with its sync suffix stripped, and the timestamp is the epoch parsed from it.
                val deviceUDID = LitproSyncUtils.stripSyncSuffix(litproSyncId)
                val syncRowTimestamp = LitproSyncUtils.parseSyncIdEpoch(litproSyncId)

                val updateSessionStatus =
                    KTMSyncManager.KTMSessionUploadStatus.KTM_OFFLINE_SESSION_UPLOAD_COMPLETED

                logger?.info(
                    "[SyncSessionsStateWithLitproAction] updateStatusInLitpro status=${updateSessionStatus.name}, deviceUDID=$deviceUDID, syncRowTimestamp=$syncRowTimestamp"
                )
                updateStatusInLitpro.updateStatus(
                    updateSessionStatus,
                    deviceUDID,
                    syncRowTimestamp
                )
            } else /*** If session was deleted in litPro but it is still there in RC */
                if (remoteSessionState == SyncRowStatus.DELETED) {
                    logger?.info(
                        "[SyncSessionsStateWithLitproAction] session $litproSyncId already deleted in litpro -> " +
                                "trigger session delete"
                    )
                    // Because the status is DELETED, the session is handed to the delete action
                    // with the flag set to true, and persistSession below still runs after this
                    // dispatch.
                    deleteRcSessionAction.dispatch(
                        session,
                        litproSyncId,
                        true
                    )
                } else {
                    // just update session upload status
                    session.uploadStatus = when (remoteSessionState) {
                        // Reaching this arm means the local status was not
                        // UPLOADED_TO_KTM_BACKEND, so the local status stays.
                        SyncRowStatus.NEVER_UPLOADED -> session.uploadStatus
                        SyncRowStatus.PROCESSING -> SyncStatus.PROCESSING
                        SyncRowStatus.COMPLETE -> SyncStatus.COMPLETE
                        SyncRowStatus.NEEDS_TRACK_SETUP -> SyncStatus.NEEDS_TRACK_SETUP
                        // DELETED is already taken by the branch above, so this arm exists only to
                        // make the when expression exhaustive.
                        SyncRowStatus.DELETED -> throw Error("not possible")
                        // The row failed or is offline in LITPro: the local status stays.
                        SyncRowStatus.ERROR, SyncRowStatus.OFFLINE -> session.uploadStatus
                    }
                    logger?.info(
                        "[SyncSessionsStateWithLitproAction] session state in litpro is ${remoteSessionState.name} -> updated session state to ${session.uploadStatus.name}"
                    )
                }
            logger?.info(
                "[SyncSessionsStateWithLitproAction] persistSession"
            )
            // Runs after every successful load, whichever of the three branches was taken.
            persistSession.persistSession(session)
        }
    }

    /**
     * Dispatch Litpro & RC local state sync
     */
    fun syncAllSessions() {
        // The comparator compares session2's epoch against session's, which gives descending
        // order: sessions with epochs 100 and 200 are processed as 200 first, then 100.
        coroutineScope.launch {
            logger?.info("[SyncSessionsStateWithLitproAction] dispatch")
            // process more recent sessions first
            AppContainer.instance().sessions().sortedWith { session, session2 ->
                LitproSyncUtils.parseSyncIdEpoch(
                    litproSyncId = session2.litproSyncId, // reverse
                ).compareTo(
                    LitproSyncUtils.parseSyncIdEpoch(
                        litproSyncId = session.litproSyncId,
                    )
                )
            }.forEach {
                // processSession suspends on the status load, so sessions are handled one at a
                // time, never concurrently.
                processSession(session = it)
            }
            // Logged once every session has been processed, whether each status load succeeded or
            // failed.
            logger?.info("[SyncSessionsStateWithLitproAction] dispatch finished")
        }
    }
}
