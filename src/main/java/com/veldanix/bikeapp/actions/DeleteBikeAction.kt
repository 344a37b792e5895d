/*
 * Removes a bike from the rider's garage, as the bike settings' remove button asks: the bike is
 * deleted in the backend first and, once the backend took it, from the local store and from the
 * garage's bike list. The bike's deleteState shows the request's progress and failure.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteBikeAction(
    private val authenticate: suspend () -> Result<String>,
    private val deleteBikeInBackend: BackendBikeDeleter,
    private val deleteBikeLocally: LocalBikeDeleter,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    /** bikeId is the backend id of a bike in the garage's list; an unknown id does nothing. */
    fun deleteBike(bikeId: String): Job = coroutineScope.launch {
        val container = AppContainer.instance()
        val bike = container.getBikes().firstOrNull { it.id == bikeId } ?: return@launch
        val deleteState = bike.deleteState
        deleteState.startLoading()
        val token = authenticate().getOrElse {
            deleteState.reportError(AppErrors.ErrorCodes.authenticationFailed(), it)
            return@launch
        }
        deleteBikeInBackend.deleteBike(token, container.getGarageId() ?: "", bikeId)
            .onSuccess {
                logger?.info("$TAG bike $bikeId deleted in backend")
                deleteBikeLocally.deleteBike(bike.garageEntryId)
                container.getBikes().remove(bike)
                deleteState.reportSuccess()
            }
            .onFailure { deleteState.reportError(AppErrors.ErrorCodes.backendDeleteError(), it) }
    }

    fun interface BackendBikeDeleter {
        suspend fun deleteBike(token: String, garageId: String, bikeId: String): Result<Unit>
    }

    fun interface LocalBikeDeleter {
        fun deleteBike(garageEntryId: String)
    }

    companion object {
        const val TAG = "[DeleteBikeAction]"
    }
}
