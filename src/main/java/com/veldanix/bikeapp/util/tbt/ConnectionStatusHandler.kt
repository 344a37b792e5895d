/*
 * Applies connection changes of one bike client to the manager's shared TBT state. Only the first
 * client to connect becomes current and starts TBT plus; connects while another client is current
 * are ignored, and only a disconnect of the current client tears everything down. Other states do
 * nothing.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.bikeapp.tbt.TbtMode
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.ConnectionStatus
import com.veldanix.mobsdk.bccu.BCcuClient

internal class ConnectionStatusHandler(private val manager: BccuTbtPlusManager, private val client: BCcuClient) {
    suspend fun handle(connectionStatus: ConnectionStatus) {
        when (connectionStatus.connectionState) {
            ConnectionState.DISCONNECTED -> {
                if (manager.bccuClient == client) {
                    // disconnected BCcuClient is current, clear navigation
                    manager.navable?.guidanceModeOff()
                    manager.garageEntry = null
                    manager.bccuClient = null
                    manager.navableService?.removeNavableListener(manager.navableListener)
                    manager.navigating = false
                    manager.tbtService.disconnect()
                    manager.setAnyBikeConnectedAction.dispatch(false)
                }
            }
            ConnectionState.CONNECTED -> {
                if (manager.bccuClient == null) {
                    // first connected bike client, set up tbt
                    manager.garageEntry = manager.garageEntriesRepository.findByDeviceAddress(client.deviceAddress)?.freeze()
                    manager.bccuClient = client
                    manager.navableService?.addNavableListener(manager.navableListener)
                    manager.tbtService.connect(TbtMode.TBT_PLUS)
                    manager.setAnyBikeConnectedAction.dispatch(true)
                    // Initialization is dispatched last, after the client, garage entry, listener
                    // and TBT service are in place.
                    manager.initializeNavigation()
                }
            }
            else -> Unit
        }
    }
}
