/*
 * Looks up one bike by id in shared app state and passes its device to the injected
 * DeviceDisconnector, synchronously. A missing bike and a bike without a device show up only as
 * different warning logs, and the caller gets no result.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams

class DisconnectBikeAction(
    private val disconnectBike : DeviceDisconnector,
    private val logger : AppLogger?,
) {
    fun disconnectBike(bikeId: String) {
        logger?.info("${TAG} dispatch with bikeId: $bikeId")
        // find returns the first match, so if ids repeat, only the first such bike is
        // disconnected.
        val bike = AppContainer.R.appState.bikes.find { it.id ==  bikeId }
        val device = bike?.device
        val bikeFound = bike != null
        if (bikeFound && device != null) {
            disconnectBike.disconnect(device)
        } else if(bikeFound) {
            logger?.warning("${TAG} bike with id ${bikeId} has no device")
        } else {
            logger?.warning("${TAG} bike with id ${bikeId} not found in AppState")
        }
        logger?.info("${TAG} dispatch finished")
    }

    interface DeviceDisconnector {
        fun disconnect(deviceParams: DeviceParams)
    }

    companion object {
        private const val TAG = "[DisconnectBikeAction]"
    }
}
