/*
 * The connection status of the connectivity unit being paired (the pairing state's device), as
 * its connection service reports it; AppStateSyncService reacts to each status.
 */
package com.veldanix.bikeapp.services

import androidx.compose.runtime.snapshotFlow
import com.veldanix.bikeapp.AppContainer
import com.veldanix.mob.services.ConnectionStatus
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getConnectionService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ConnectivityUnitService {
    /** Each status of the unit being paired, with its device; empty while no unit is paired or it has no service. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeUnits(): Flow<List<Pair<DeviceParams, ConnectionStatus>>> =
        snapshotFlow { AppContainer.instance().bikeAppState().deviceParams }
            .flatMapLatest { deviceParams ->
                deviceParams?.let { params ->
                    getConnectionService(params)?.connectionStatus?.map { listOf(params to it) }
                } ?: flowOf(emptyList())
            }
}
