/*
 * Translates each heart-rate sensor connection update into a HeartRateUiState and stores it as the
 * bike state's screen mode.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.bikeapp.ui.compose.global.HeartRateUiState
import com.veldanix.mob.services.HeartRateSensorConnection
import com.veldanix.mob.services.HeartRateSensorConnectionState
import kotlinx.coroutines.flow.FlowCollector

class HeartRateConnectionCollector(private val bikeState: BikeStateHolder) :
    FlowCollector<HeartRateSensorConnection?> {
    override suspend fun emit(value: HeartRateSensorConnection?) {
        // A null connection, or any state other than the three listed, falls back to NONE; for
        // example CLAIMED gives INACTIVE and CONNECTED gives ACTIVE.
        bikeState.screenMode = (
            when (value?.connectionState) {
                HeartRateSensorConnectionState.NOT_CONNECTED -> HeartRateUiState.NONE
                HeartRateSensorConnectionState.CLAIMED -> HeartRateUiState.INACTIVE
                HeartRateSensorConnectionState.CONNECTED -> HeartRateUiState.ACTIVE
                else -> HeartRateUiState.NONE
            }
        )
    }
}
