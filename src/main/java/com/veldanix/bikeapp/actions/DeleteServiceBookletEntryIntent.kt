/*
 * Deletes a service booklet entry in the backend and mirrors the deletion in memory. deleteEntry
 * launches a coroutine on the injected scope that gets a token from authenticate, passes it to the
 * BackendEntryDeleter, and on success removes the entry from the matching bike held by
 * AppContainer. A missing token or a failed delete is only logged. The returned Job lets the
 * caller wait for or cancel the work.
 */
package com.veldanix.bikeapp.actions

import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteServiceBookletEntryIntent(
    private val authenticate: suspend () -> UserProfileRepository.AuthResult,
    private val deleteEntryInBackend: DeleteServiceBookletEntryIntent.BackendEntryDeleter,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(context = Dispatchers.Main + Job()),
) {
    interface BackendEntryDeleter {
        suspend fun deleteInBackend(
            token: String,
            bikeId: String,
            entryId: String,
        ): Result<Unit, Throwable>
    }

    companion object {
        private const val logTag = "[DeleteServiceBookletEntryIntent]"
    }

    fun deleteEntry(bikeId: String, entryId: String): Job = coroutineScope.launch {
        val token = authenticate()
            .authToken
            .let {
                // A null token ends the coroutine before the backend is contacted.
                if (it == null) {
                    logger?.error("$logTag current user is not authenticated")
                    return@launch
                }
                it
            }

        val deleteResult = deleteEntryInBackend.deleteInBackend(
            token = token,
            bikeId = bikeId,
            entryId = entryId,
        )

        when (deleteResult) {
            is Result.Success -> {
                logger?.info("$logTag deleting $entryId successful")
                val bike = AppContainer.instance.bikes.firstOrNull { it.id == bikeId }
                // Runs only after backend success. An unknown bikeId or a null entry list makes
                // this a no-op, and every item whose entry id matches is dropped.
                bike?.serviceEntries?.items?.removeIf { it.entry?.id == entryId }
            }

            is Result.Failure -> {
                logger?.info("$logTag deleting $entryId failed: ${deleteResult.error.message}")
            }
        }
    }
}
