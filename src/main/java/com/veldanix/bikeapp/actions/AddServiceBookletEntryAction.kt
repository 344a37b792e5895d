/*
 * Adds a service booklet entry for a known bike and reports progress through the caller's
 * EntryState. The work runs in a coroutine that authenticates, sends the entry through
 * ServiceBookletEntryCreator with a duration unit chosen from the bike's segment, and then updates
 * the state. After the create call, whether it succeeded or failed, the service history is
 * reloaded through ServiceHistoryStore. A failed reload replaces the status with a request error.
 */
package com.veldanix.bikeapp.actions

import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.ServiceBookletEntry
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.state.showError
import com.veldanix.bikeapp.util.isOffRoadSegment
import com.veldanix.mob.type.OperationDurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The default scope uses the main dispatcher with its own Job, so status updates on the state run
 * on the main thread unless another scope is passed in.
 */
class AddServiceBookletEntryAction(
    private val authenticate: suspend () -> UserProfileRepository.AuthResult,
    private val createEntryInBackend: ServiceBookletEntryCreator,
    private val loadServiceHistoryAction: ServiceHistoryStore,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
    private val analyticsLogger: FirebaseEventLogger? = null
) {
    companion object {
        private const val LOG_TAG = "[AddServiceBookletEntryAction]"
    }

    fun addEntry(
        bikeId: String,
        articleId: String,
        state: EntryState<ServiceBookletEntry>,
        newEntry: ServiceBookletEntry
    ) {
        val bike = AppContainer.instance.connectivityUnits.firstOrNull {
            it.id == bikeId
        }
        // An unknown bike id returns before any coroutine starts, leaving the state untouched.
        bike ?: return
        coroutineScope.launch {
            // A null data aborts before startLoading, so the status never enters loading.
            if (state.data == null) {
                logger?.error("$LOG_TAG data of entry is null")
                return@launch
            }

            state.status.startLoading()
            val authResult = authenticate()
            val token = authResult.authToken
            // Without a token the backend is never called, and the history reload below is skipped
            // as well.
            if (token == null) {
                state.status.showError(AppErrors.requestFailed())
                return@launch
            }
            // Off-road segments always send operating hours and ignore the user's setting; all
            // other segments use the unit from the settings.
            val operationDurationUnit = if (bike.model.isOffRoadSegment) {
                OperationDurationUnit.OPERATINGHOURS
            } else {
                AppContainer.instance.settings.distanceUnit
            }
            when (val result = createEntryInBackend.createEntry(
                token,
                bikeId,
                newEntry,
                operationDurationUnit
            )) {
                is Result.Success -> {
                    // On success the backend returns the new entry's remote id as a String.
                    val remoteId = result.value
                    state.set(newEntry)
                    // The id is set after update, so it applies to the data that update left on
                    // the state.
                    state.data?.updateRemoteId(remoteId)
                    state.status.reportSuccess()

                    logger?.info("$LOG_TAG create succeeded: $remoteId")
                    analyticsLogger?.log("service_booklet_entry_created", hashMapOf("articleId" to articleId))
                }
                is Result.Failure -> {
                    logger?.error("$LOG_TAG create failed: ${result.error.message}")
                    state.status.showError(AppErrors.createServiceEntryFailed())
                }
            }

            // This runs after both outcomes of the create call, with true as the second argument.
            // A null result counts as a failed reload and overrides any success status set above.
            if (loadServiceHistoryAction.load(bikeId, true) == null) {
                state.status.showError(AppErrors.requestFailed())
            }
        }
    }

    interface ServiceBookletEntryCreator {
        suspend fun createEntry(
            token: String,
            bikeId: String,
            entry: ServiceBookletEntry,
            operationDurationUnit: OperationDurationUnit
        ): Result<String, Throwable>
    }

}
