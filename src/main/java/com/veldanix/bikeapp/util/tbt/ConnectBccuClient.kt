/*
 * Adopts a bCCU client for turn-by-turn plus: each connection status of the client goes to a
 * ConnectionStatusHandler, which makes a connected client the manager's client (when no other
 * client is) and lets it go when that client disconnects.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.mobsdk.bccu.BCcuClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun connectBccuClient(bCcuClient: BCcuClient, manager: BccuTbtPlusManager) {
    val handler = ConnectionStatusHandler(manager, bCcuClient)
    bCcuClient.connectionStatus.collectLatest { handler.handle(it) }
}
