/*
 * Keeps at most one RPC client for the garage entry's device, created by connect and passed to the
 * onInit and onClose callbacks. Whether it is connected is read each time from the client's live
 * connection status.
 */
package com.veldanix.bikeapp.util

import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mobsdk.AndroidBleClientRegistry

open class RpcSession(
    garageEntry: GarageEntry?,
    private val onInit: (RPCClient) -> Unit = {},
    private val onClose: (RPCClient) -> Unit = {}
) {

    private val deviceId = garageEntry?.deviceId
    private var client: RPCClient? = null

    // Only runs onClose. The client stays stored, so a later connect will not create another one.
    fun close() {
        client?.let(onClose)
    }

    fun getClient(): RPCClient? {
        return client
    }

    fun isConnected(): Boolean {
        return getConnectedClient() != null
    }

    fun getConnectedClient(): RPCClient? {
        // There should only be one client at most with the current implementation.
        return client?.takeIf { it.connectionStatus.value.connectionState == ConnectionState.CONNECTED  }
    }

    // Does nothing when a client already exists or there is no device id. onInit gets the client
    // before it is stored.
    fun connect() {
        if (client == null) deviceId?.let {
            val newClient = AndroidBleClientRegistry.rpcClient(it)
            onInit(newClient)
            client = newClient
        }
    }
}
