/*
 * Keeps one BLE transport and one RPC client per device address, built on first request by the
 * factory handed to init (AndroidBleClientRegistry passes its announcing wrapper).
 */
package com.veldanix.mob.bt

import com.veldanix.mob.services.rpc.RPCClient

object BleClientRegistry {
    interface Factory {
        fun bleClient(deviceAddress: String): IBLETransport
        fun rpcClient(deviceAddress: String): RPCClient
    }

    /**
     * Stays null until init is called; until then every bleClient or rpcClient lookup throws an
     * Error. Calling init again replaces the factory, but clients that were already built are kept
     * and still returned.
     */
    private var factory: Factory? = null
    /**
     * Linked maps keep insertion order, so the get* lists return clients in the order their
     * addresses were first requested.
     */
    private val bleClients = linkedMapOf<String, IBLETransport>()
    private val rpcClients = linkedMapOf<String, RPCClient>()

    fun init(factory: Factory) {
        this.factory = factory
    }

    private fun requireFactory(): Factory = factory ?: throw Error("BleClientRegistry not initialized")

    /**
     * Synchronized, so two callers asking for the same address at once share one instance; the
     * factory runs while the lock is held.
     */
    @Synchronized
    fun bleClient(deviceAddress: String): IBLETransport =
        bleClients.getOrPut(deviceAddress) { requireFactory().bleClient(deviceAddress) }

    @Synchronized
    fun rpcClient(deviceAddress: String): RPCClient =
        rpcClients.getOrPut(deviceAddress) { requireFactory().rpcClient(deviceAddress) }

    @Synchronized
    fun getBleClients(): List<IBLETransport> = bleClients.values.toList()

    @Synchronized
    fun getRpcClients(): List<RPCClient> = rpcClients.values.toList()

    /**
     * Takes a snapshot of each transport's current isConnected under the lock, so the returned
     * addresses may already be stale.
     */
    @Synchronized
    fun getConnectDevices(): List<String> = bleClients.filterValues { it.isConnected }.keys.toList()

    @Synchronized
    fun getConnectedRpcDevices(): List<String> = rpcClients.filterValues { it.isConnected() }.keys.toList()
}
