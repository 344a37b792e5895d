/*
 * Builds the Android clients of one device address: the BLE transport, the bCCU client and the
 * CUO RPC client.
 */
package com.veldanix.mobsdk

import com.veldanix.mob.bt.BleClientRegistry
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.transport.ble.bluetoothleclient.BleAndroidClient

interface AndroidBleClientFactory : BleClientRegistry.Factory {
    override fun bleClient(deviceAddress: String): BleAndroidClient
    fun bccuClient(deviceAddress: String): BCcuClient
    override fun rpcClient(deviceAddress: String): RPCClient
}
