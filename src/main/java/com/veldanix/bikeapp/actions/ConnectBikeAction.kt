/*
 * Connects to a bike by its id. It looks up the bike's device parameters in the shared app state,
 * passes them to the injected connector, and then registers the device id with the
 * auto-disconnection service.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.AutoDisconnectionService
import com.veldanix.mobsdk.DeviceParams

class ConnectBikeAction(
    private val connectBike: ConnectBike,
    private val autoDisconnectionService: AutoDisconnectionService,
    private val logger: AppLogger?,
) {

    fun interface ConnectBike{
        fun connect(deviceParams: DeviceParams)
    }

    companion object {
        private const val TAG = "[ConnectBikeAction]"
    }

    /**
     * A null or unknown id matches no bike, so the call reaches the error branch and nothing is
     * connected or registered.
     */
    fun connect(bikeId: String?) {
        logger?.info("$TAG dispatch")
        val device = AppContainer.shared
            .appState()
            .bikes.firstOrNull { bike -> bike.id == bikeId }
            ?.deviceParams
        if (device != null) {
            connectBike.connect(device)
            autoDisconnectionService.clearDisconnected(device.deviceId)
        } else {
            logger?.error("$TAG tried to connect to bike $bikeId but device was null")
        }
        logger?.info("$TAG dispatch finished")
    }
}
