/*
 * Forwards each value of the track log service's uploadProgress flow into the bike state's
 * pressure, and clears pressure to null once when that service or its flow is missing.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getTrackLogService

class TrackLogUploadWatcher(private val params: DeviceParams, private val bikeState: BikeStateHolder) {
    suspend fun watch() {
        val trackLogService = params.getTrackLogService()
        if (trackLogService == null) {
            bikeState.pressure = null
            return
        }
        val uploadProgress = trackLogService.uploadProgress
        if (uploadProgress == null) {
            bikeState.pressure = null
            return
        }
        // Suspends until the flow completes.
        uploadProgress.collect(TrackLogUploadCollector(bikeState))
    }
}
