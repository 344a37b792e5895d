/*
 * Unclaims a bike listed in the app container by launching one coroutine that marks its form
 * loading, runs the shared cleanup, disconnects it, resets its local garage entry, logs, and
 * finally moves the form to the success state.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UnclaimBikeAction(
    private val logger: AppLogger?,
    private val resetBikeInLocalDb: BikeLocalResetter,
    private val disconnectBikeAction: DisconnectBikeAction,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    fun interface BikeLocalResetter {
        operator fun invoke(garageEntryId: String)
    }

    fun unclaimBike(bikeId: String) {
        val bikeState = AppContainer.Companion.instance().bikes().firstOrNull { it.id() == bikeId }
        // An id that matches no bike in the container skips everything, so nothing is launched and
        // nothing is logged.
        if (bikeState != null) {
            coroutineScope.launch {
                bikeState.unclaimState.startLoading()
                UnclaimBikeCleanup.cleanUp(bikeId)
                disconnectBikeAction.disconnectBike(bikeState.id())
                // The reset is keyed by the garage entry id, not by the bike id used for cleanup
                // and disconnect.
                resetBikeInLocalDb(bikeState.garageEntryId)
                logger?.supportLogger?.log("$TAG unclaiming bike with id: $bikeId")
                bikeState.unclaimState.reportSuccess()
            }
        }
    }

    companion object {
        private const val TAG = "[UnclaimBikeAction]"
    }
}
