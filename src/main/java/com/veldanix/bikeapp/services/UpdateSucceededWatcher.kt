/*
 * Forwards each Boolean from the OTA service's updateSucceeded flow into the bike state's
 * logged-in flag, writing false once when the service or the flow is absent.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getOtaService

class UpdateSucceededWatcher(private val params: DeviceParams, private val bikeState: BikeStateHolder) {
    suspend fun watch() {
        val otaService = params.getOtaService()
        if (otaService == null) {
            bikeState.loggedIn = false
            return
        }
        val updateSucceeded = otaService.updateSucceeded
        if (updateSucceeded == null) {
            bikeState.loggedIn = false
            return
        }
        // Suspends until the flow completes, so the calling coroutine stays here.
        updateSucceeded.collect(UpdateSucceededCollector(bikeState))
    }
}
