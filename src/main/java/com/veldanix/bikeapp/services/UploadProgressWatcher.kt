/*
 * Forwards each value of the OTA service's uploadProgress flow into the bike state's temperature,
 * and clears temperature to null once when the service or the flow is missing.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getOtaService

class UploadProgressWatcher(private val params: DeviceParams, private val bikeState: BikeStateHolder) {
    suspend fun watch() {
        val otaService = params.getOtaService()
        if (otaService == null) {
            bikeState.temperature = null
            return
        }
        val uploadProgress = otaService.uploadProgress
        if (uploadProgress == null) {
            bikeState.temperature = null
            return
        }
        // Suspends until the flow completes.
        uploadProgress.collect(UploadProgressCollector(bikeState))
    }
}
