/*
 * Applies each ConnectionStatus to the bike state and then passes it, with the device parameters,
 * to AppStateSyncService.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.mob.services.ConnectionStatus
import com.veldanix.mobsdk.DeviceParams
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStatusCollector(
    private val bikeState: BikeStateHolder,
    private val service: AppStateSyncService,
    private val params: DeviceParams
) : FlowCollector<ConnectionStatus> {
    override suspend fun emit(value: ConnectionStatus) {
        bikeState.connectionState = value.connectionState
        bikeState.connectionError = value.connectionFailure
        // Called only after both bike-state setters have run for this status.
        service.handleConnectionStatus(params, value)
    }
}
