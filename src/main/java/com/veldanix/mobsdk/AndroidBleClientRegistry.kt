/*
 * Keeps one BCcu client per device address and wraps a supplied factory so that every client it
 * builds is announced to the registered listeners. init must run first. It hands the wrapping
 * factory to BleClientRegistry, which then serves the BLE and RPC clients, while BCcu clients are
 * built here on demand and kept in a local map. The factory reads listeners through a lambda at
 * each creation, so listeners added after init are still notified.
 */
package com.veldanix.mobsdk

import com.veldanix.mob.bt.BleClientRegistry
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.transport.ble.bluetoothleclient.BleAndroidClient

object AndroidBleClientRegistry {
    fun init(factory: AndroidBleClientFactory) {
        val internalFactory = InternalFactory(factory) { listeners }
        BleClientRegistry.init(internalFactory)
        this.factory = internalFactory
    }

    private var factory: InternalFactory? = null

    private val bccuClientMap: MutableMap<String, BCcuClient> = mutableMapOf()

    internal val listeners: MutableSet<Listener> = mutableSetOf()

    interface Listener {

        fun onNewBleClient(bleClient: BleAndroidClient) {}

        fun onNewBccuClient(bCcuClient: BCcuClient) {}

        fun onNewRpcClient(rpcClient: RPCClient) {}
    }

    /**
     * Repeated calls with one address return the same cached instance. Only the first call per
     * address reaches the factory and its listeners, and it throws Error if init has not run.
     */
    fun bccuClient(deviceAddress: String): BCcuClient {
        return bccuClientMap.getOrPut(deviceAddress) {
            requireFactory().bccuClient(deviceAddress)
        }
    }

    fun bleClient(deviceAddress: String): BleAndroidClient {
        // The cast assumes every client comes from the AndroidBleClientFactory given to init. Any
        // other type throws ClassCastException, and getBleClients below makes the same assumption.
        return BleClientRegistry.bleClient(deviceAddress) as BleAndroidClient
    }

    fun rpcClient(deviceAddress: String): RPCClient {
        return BleClientRegistry.rpcClient(deviceAddress)
    }

    fun getBccuClients(): List<BCcuClient> {
        return bccuClientMap.values.toList()
    }

    val bccuClients: List<BCcuClient>
        @JvmName("bccuClientList") get() = getBccuClients()

    fun isInitialized(): Boolean = factory != null

    fun getBleClients(): List<BleAndroidClient> {
        return BleClientRegistry.getBleClients().map { it as BleAndroidClient }
    }

    fun getConnectDevices(): List<String> {
        return BleClientRegistry.getConnectDevices()
    }

    fun getConnectedBccuDevices(): List<String> {
        // This only checks clients already built through bccuClient. An address that was never
        // requested is absent even if its device is connected.
        return bccuClientMap.filterValues { it.getInternalConnectionState() == BCcuClient.BCcuConnectionState.Connected }.keys.toList()
    }

    fun getConnectedRpcDevices(): List<String> {
        return BleClientRegistry.getConnectedRpcDevices()
    }

    fun getRpcClients(): List<RPCClient> {
        return BleClientRegistry.getRpcClients()
    }

    /**
     * This returns false when the listener is already present, so each creation notifies a given
     * listener only once.
     */
    fun addListener(listener: Listener): Boolean {
        return listeners.add(listener)
    }

    fun removeListener(listener: Listener): Boolean {
        return listeners.remove(listener)
    }

    private fun requireFactory(): InternalFactory {
        return factory ?: throw Error("AndroidBleClientRegistry not initialized")
    }

    /**
     * Delegates each creation to the wrapped factory, then passes the new client to every current
     * listener before returning it. A listener that throws stops both the creation and the
     * remaining notifications.
     */
    private class InternalFactory(
        private val factory: AndroidBleClientFactory,
        private val listeners: () -> Iterable<Listener>
    ) :
        AndroidBleClientFactory {

        override fun bleClient(deviceAddress: String): BleAndroidClient {
            return factory.bleClient(deviceAddress).also {
                listeners().forEach { listener -> listener.onNewBleClient(it) }
            }
        }

        override fun bccuClient(deviceAddress: String): BCcuClient {
            return factory.bccuClient(deviceAddress).also {
                listeners().forEach { listener -> listener.onNewBccuClient(it) }
            }
        }

        override fun rpcClient(deviceAddress: String): RPCClient {
            return factory.rpcClient(deviceAddress).also {
                listeners().forEach { listener -> listener.onNewRpcClient(it) }
            }
        }
    }
}
