/*
 * Forwards the heart-rate sensor service's connection flow into the bike state's screen mode
 * through HeartRateConnectionCollector, which maps connection states to HeartRateUiState. When the
 * service or its flow is missing, screen mode is set to NONE once and the method returns without
 * collecting.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.bikeapp.ui.compose.global.HeartRateUiState
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getHeartRateSensorService

class HeartRateConnectionWatcher(private val params: DeviceParams, private val bikeState: BikeStateHolder) {
    suspend fun watch() {
        val heartRateSensorService = params.getHeartRateSensorService()
        if (heartRateSensorService == null) {
            bikeState.screenMode = HeartRateUiState.NONE
            return
        }
        val heartRateSensorConnection = heartRateSensorService.heartRateSensorConnection
        if (heartRateSensorConnection == null) {
            bikeState.screenMode = HeartRateUiState.NONE
            return
        }
        heartRateSensorConnection.collect(HeartRateConnectionCollector(bikeState))
    }
}
