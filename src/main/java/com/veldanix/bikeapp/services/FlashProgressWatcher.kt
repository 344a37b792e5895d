/*
 * Forwards each value of the OTA service's flashProgress flow into the bike state's voltage, and
 * clears voltage to null once when the service or the flow is missing.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getOtaService

class FlashProgressWatcher(private val params: DeviceParams, private val bikeState: BikeStateHolder) {
    suspend fun watch() {
        val otaService = params.getOtaService()
        if (otaService == null) {
            bikeState.voltage = null
            return
        }
        val flashProgress = otaService.flashProgress
        if (flashProgress == null) {
            bikeState.voltage = null
            return
        }
        // Suspends until the flow completes.
        flashProgress.collect(FlashProgressCollector(bikeState))
    }
}
