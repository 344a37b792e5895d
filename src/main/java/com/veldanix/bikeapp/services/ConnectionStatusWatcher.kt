/*
 * Feeds the connection service's status flow to ConnectionStatusCollector, which updates the bike
 * state and notifies AppStateSyncService for each status.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getConnectionService

class ConnectionStatusWatcher(
    private val params: DeviceParams,
    private val bikeState: BikeStateHolder,
    private val service: AppStateSyncService
) {
    suspend fun watch() {
        val connectionService = params.getConnectionService()
        val connectionStatus = connectionService?.connectionStatus
        // The safe call merges a missing service and a missing flow into one case; either resets
        // the state to DISCONNECTED with no error, and the sync service is not notified.
        if (connectionStatus == null) {
            bikeState.connectionState = ConnectionState.DISCONNECTED
            bikeState.connectionError = null
            return
        }

        connectionStatus.collect(ConnectionStatusCollector(bikeState, service, params))
    }
}
