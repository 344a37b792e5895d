/*
 * Claims or releases a bike's control unit. claimBike launches a coroutine on the injected scope,
 * which finds the bike in the shared app state and passes its article id, garage entry id and
 * device type to the handler. It then copies the claimed value onto the bike's pending and claimed
 * flags. Releasing also marks the bike as disconnected and passes its id to the disconnect action.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClaimCuAction(
    private val claimCu: ClaimCuHandler,
    private val logger: AppLogger?,
    private val disconnectBikeAction: DisconnectBikeAction,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    interface ClaimCuHandler {
        suspend fun claim(articleId: String, garageEntryId: String, claimed: Boolean, deviceType: DeviceType?)
    }

    companion object {
        private const val TAG = "[ClaimCuAction]"
    }

    private suspend fun claimCu(bikeId: String, claimed: Boolean) {
        val bike = AppContainer.shared.appState().bikes.firstOrNull { it.id == bikeId }

        if (bike == null) {
            logger?.warning("$TAG bike with id $bikeId not found in AppState")
            return
        }

        logger?.info("$TAG claiming bike with id $bikeId, claimed = $claimed")

        val articleId = bike.bikeModel.articleId
        // deviceType is null when the bike has no device parameters, and the handler then receives
        // null.
        val deviceType = bike.deviceParams?.deviceType
        val garageEntryId = bike.garageEntryId

        // The state updates below run only after claim returns, so if the handler throws, the
        // bike's flags are left unchanged and no disconnect happens.
        claimCu.claim(articleId, garageEntryId, claimed, deviceType)

        bike.setClaimPending(claimed)
        bike.setClaimed(claimed)
        if (!claimed) {
            bike.setConnected(false)
            disconnectBikeAction.disconnectBike(bike.id)
        }
    }

    fun claimBike(bikeId: String, claimed: Boolean) {
        coroutineScope.launch {
            claimCu(bikeId, claimed)
        }
    }
}
