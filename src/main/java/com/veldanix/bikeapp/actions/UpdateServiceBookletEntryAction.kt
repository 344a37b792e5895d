/*
 * Saves edits to a service booklet entry and then refreshes the bike's service history.
 * updateEntry checks that the bike exists in AppContainer, then launches a coroutine that
 * authenticates and picks one of two backend calls based on the entry's dealerEntry flag. One call
 * sends only the comment through BackendCommentUpdater, the other sends the whole entry through
 * BackendEntryUpdater. The caller's EntryState is shared: its errorState receives loading, success
 * and error signals, and it receives the new entry id. After either outcome the history is
 * reloaded through ServiceHistoryStore.
 */
package com.veldanix.bikeapp.actions

import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.ServiceBookletEntry
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.mob.type.OperationDurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpdateServiceBookletEntryAction(
    private val authenticate: suspend () -> UserProfileRepository.AuthResult,
    private val updateEntryInBackend: BackendEntryUpdater,
    private val addOrUpdateCommentOnEntryInBackend: BackendCommentUpdater,
    private val loadServiceHistoryAction: ServiceHistoryStore,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(context = Dispatchers.Main + Job()),
) {
    interface BackendEntryUpdater {
        suspend fun updateInBackend(
            token: String,
            bikeId: String,
            entry: ServiceBookletEntry,
            operationDurationUnit: OperationDurationUnit,
        ): Result<Unit, Throwable>
    }

    interface BackendCommentUpdater {
        suspend fun updateComment(
            token: String,
            bikeId: String,
            entryId: String,
            comment: String,
        ): Result<Unit, Throwable>
    }

    companion object {
        private const val logTag = "[UpdateServiceBookletEntryAction]"
    }

    fun updateEntry(
        bikeId: String,
        state: EntryState<ServiceBookletEntry>,
        modifiedEntry: ServiceBookletEntry,
    ) {
        // An unknown bikeId returns before anything is launched, so the state gets no loading or
        // error signal.
        val bike = AppContainer.instance
            .bikes
            .firstOrNull { it.id == bikeId } ?: return

        coroutineScope.launch {
            val entryData = state.entry
            // This check comes before startLoading, so a null entry leaves the error state
            // untouched and is only logged.
            if (entryData == null) {
                logger?.error("$logTag data of entry is null")
                return@launch
            }

            state.errorState.startLoading()

            // From here on, failures are reported on the error state because loading has already
            // started.
            val token = authenticate()
                .authToken
                .let {
                    if (it == null) {
                        state.errorState.reportFailure(AppErrors.ErrorCodes.notAuthenticated())
                        return@launch
                    }
                    it
                }

            // The condition is true for an entry that is not editable (a dealer entry), which
            // takes the comment-only path. Only editable (customer) entries get the full update.
            when (state.entry?.editable != true) {
                true -> {
                    logger?.info("$logTag updating only comment, because it is a dealer entry")

                    val result = addOrUpdateCommentOnEntryInBackend.updateComment(
                        token = token,
                        bikeId = bikeId,
                        entryId = modifiedEntry.id,
                        comment = modifiedEntry.comment ?: ""
                    )

                    when (result) {
                        is Result.Success -> {
                            logger?.info("$logTag updated comment successfully")
                            state.errorState.reportSuccess()

                            state.data?.updateRemoteId(modifiedEntry.id)
                        }

                        is Result.Failure -> {
                            logger?.error("$logTag update comment failed: ${result.error.message}")
                            // The failure is reported with its throwable, but the coroutine does
                            // not return, so the history reload below still runs.
                            state.errorState.reportError(AppErrors.ErrorCodes.commentUpdateFailed(), result.error)
                        }
                    }
                }

                else -> {
                    logger?.info("$logTag updating every field, because it is customer entry")

                    // Maps the unit text, for example "miles" to MILES and "h" to OPERATINGHOURS.
                    // Any other value, such as "km", falls back to KILOMETER.
                    val unit = when (modifiedEntry.mileageUnit) {
                        "miles" -> OperationDurationUnit.MILES
                        "h" -> OperationDurationUnit.OPERATINGHOURS
                        else -> OperationDurationUnit.KILOMETER
                    }

                    val result = updateEntryInBackend.updateInBackend(
                        token = token,
                        bikeId = bikeId,
                        entry = modifiedEntry,
                        operationDurationUnit = unit,
                    )

                    when (result) {
                        is Result.Success -> {
                            logger?.info("$logTag update succeeded")
                            state.errorState.reportSuccess()

                            state.data?.updateRemoteId(modifiedEntry.id)
                        }

                        is Result.Failure -> {
                            logger?.error("$logTag update failed: ${result.error.message}")
                            state.errorState.reportError(AppErrors.ErrorCodes.entryUpdateFailed(), result.error)
                        }
                    }
                }
            }

            // Runs after both branches, whether the update succeeded or failed. A null result is
            // reported as notAuthenticated.
            val serviceHistory = loadServiceHistoryAction.load(bikeId, true)
            if (serviceHistory == null) {
                state.errorState.reportFailure(AppErrors.ErrorCodes.notAuthenticated())
                return@launch
            }
        }
    }
}
