/*
 * Deletes a riding coach session, either from local storage alone or from the backend, litpro and
 * local storage in turn, and shows progress and failures in the shared error state store. dispatch
 * returns at once and runs deleteSession on the injected scope, which by default uses the main
 * dispatcher with its own Job. deleteSession picks its path by whether litproSyncId is empty. On
 * the synced path the backend deletion must succeed before litpro or local deletion runs, while a
 * litpro failure is reported and local deletion still goes ahead.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.veldanix.bikeapp.util.ResultLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteRcSessionAction(
    private val deleteSessionInBackend: BackendSessionDeleter,
    private val deleteSessionInLitpro: LitproSessionDeleter,
    private val deleteRealmObjectAndCachedBcls: LocalSessionDeleter,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    /**
     * The caller gets no result; the outcome shows only through the error state and the sessions
     * store.
     */
    fun dispatch(
        sessionState: SyncStateHolder? = null,
        litproSyncId: String,
        alreadyDeletedInLitpro: Boolean = false
    ) {
        coroutineScope.launch {
            deleteSession(
                sessionState = sessionState,
                litproSyncId = litproSyncId,
                alreadyDeletedInLitpro = alreadyDeletedInLitpro
            )
        }
    }

    private suspend fun deleteSession(
        sessionState: SyncStateHolder? = null,
        litproSyncId: String,
        alreadyDeletedInLitpro: Boolean
    ) {
        // The error state is reset before loading starts, so an error left from an earlier run is
        // cleared when this one begins.
        val errorState = AppContainer.R.stores().errorState()
        errorState.reset()
        errorState.startLoading()
        logger?.info("[DeleteRcSessionAction] dispatch litproSyncId=$litproSyncId, alreadyDeletedInLitpro=$alreadyDeletedInLitpro")

        // An empty id means the session was never synced, so it is deleted locally with a null id
        // and the given sessionState.
        if (litproSyncId.isEmpty()) {
            // Session is not yet synced. Delete from local storage
            deleteRealmObjectAndCachedBcls.deleteLocally(null, sessionState)
                .onSuccess {
                    // The rows hand in the stored holder itself, so only that one is removed. If
                    // sessionState is null, no stored session matches.
                    AppContainer.R.stores().sessions().removeIf { it === sessionState }
                    errorState.reportSuccess()
                }
                .onFailure {
                    logger?.info("[DeleteRcSessionAction] delete session locally failed")
                    errorState.reportError(AppErrors.ErrorCodes.localDeleteError(), it)
                }
        } else {
            // Session is synced
            logger?.info("[DeleteRcSessionAction] deleteSessionInBackend litproSyncId=$litproSyncId")
            // Only the backend gets the normalized id; the litpro and local steps and the store
            // lookup use the raw litproSyncId. logResult hands the result back, so it can be
            // chained.
            val backendResult = ResultLogger.logResult(
                deleteSessionInBackend.deleteInBackend(LitproSyncUtils.normalizeSyncId(litproSyncId)),
                logger,
                "[DeleteRcSessionAction] deleteSessionInBackend"
            )
            backendResult
                .onSuccess {
                    // Delete session in litpro
                    if (!alreadyDeletedInLitpro) {
                        logger?.info("[DeleteRcSessionAction] deleteSessionInLitpro litproSyncId=$litproSyncId")
                        ResultLogger.logResult(
                            deleteSessionInLitpro.deleteInLitpro(litproSyncId),
                            logger,
                            "[DeleteRcSessionAction] deleteSessionInLitpro"
                        ).onFailure {
                            // A litpro failure does not stop the run, and local deletion below
                            // still happens.
                            logger?.info("[DeleteRcSessionAction] delete session in litpro backend failed")
                            errorState.reportError(AppErrors.ErrorCodes.litproDeleteError(), it)
                        }
                    }

                    // delete realm object (ridingcoachsession) and cached BCLs
                    logger?.info("[DeleteRcSessionAction] deleteRealmObjectAndCachedBcls litproSyncId=$litproSyncId")
                    deleteRealmObjectAndCachedBcls.deleteLocally(litproSyncId, null)
                        .onSuccess {
                            // The store entry is matched by the raw litproSyncId.
                            AppContainer.R.stores().sessions().removeIf { it.litproSyncId == litproSyncId }
                            errorState.reportSuccess()
                        }
                        .onFailure {
                            logger?.info("[DeleteRcSessionAction] delete session locally failed")
                            errorState.reportError(AppErrors.ErrorCodes.localDeleteError(), it)
                        }
                }
                .onFailure {
                    // After a backend failure neither litpro nor local deletion runs.
                    logger?.info("[DeleteRcSessionAction] delete session in ktm backend failed")
                    errorState.reportError(AppErrors.ErrorCodes.backendDeleteError(), it)
                }
        }

        // Logged on every path, whether the deletion succeeded or failed.
        logger?.info("[DeleteRcSessionAction] dispatch finished")
    }

    interface BackendSessionDeleter {

        suspend fun deleteInBackend(ktmSyncId: String): Result<Unit>
    }

    interface LitproSessionDeleter {

        suspend fun deleteInLitpro(litproSyncId: String): Result<Unit>
    }

    interface LocalSessionDeleter {

        /**
         * Not a suspend function, so it runs on the scope's dispatcher, the main one by default.
         */
        fun deleteLocally(litproSyncId: String?, sessionState: SyncStateHolder?): Result<Unit>
    }
}
