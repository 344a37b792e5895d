/*
 * Drops the app's connections to the bikes' connectivity units: every CUO (RPC) and bCCU client
 * the BLE client registry holds is told to disconnect. Nothing happens before the registry is
 * initialised.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.AndroidBleClientRegistry

class ConnectionManager(private val logger: AppLogger? = null) {

    fun disconnect() {
        if (!AndroidBleClientRegistry.isInitialized()) return
        AndroidBleClientRegistry.getRpcClients().forEach {
            logger?.info("$TAG disconnecting ${it.getDeviceId()}")
            it.disconnectService()
        }
        AndroidBleClientRegistry.getBccuClients().forEach {
            logger?.info("$TAG disconnecting ${it.getDeviceId()}")
            it.disconnectService()
        }
    }

    companion object {
        private const val TAG = "[ConnectionManager]"
    }
}
