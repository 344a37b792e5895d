/*
 * Adopts a bCCU client for turn-by-turn plus: while it is connected it is the manager's client (when
 * no other client is), its navable reports to the manager's listener and is initialized with the
 * volume, the home screen's route plans and the POI categories (and guidance, when navigation is
 * running); when that client disconnects, the manager lets it go.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.mob.services.ConnectionState
import com.veldanix.mobsdk.bccu.BCcuClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun connectBccuClient(bCcuClient: BCcuClient, manager: BccuTbtPlusManager) {
    bCcuClient.connectionStatus.collectLatest { status ->
        when (status.connectionState) {
            ConnectionState.CONNECTED -> if (manager.bccuClient == null) {
                manager.garageEntry = manager.garageEntriesRepository.findByDeviceAddress(bCcuClient.deviceAddress)
                manager.bccuClient = bCcuClient
                bCcuClient.getNavableService().addNavableListener(manager.navableListener)
                manager.setAnyBikeConnectedAction.dispatch(true)
                manager.initializeNavigation()
            }
            ConnectionState.DISCONNECTED -> if (manager.bccuClient == bCcuClient) {
                bCcuClient.getNavableService().removeNavableListener(manager.navableListener)
                manager.bccuClient = null
                manager.garageEntry = null
                manager.setAnyBikeConnectedAction.dispatch(false)
            }
            else -> Unit
        }
    }
}
