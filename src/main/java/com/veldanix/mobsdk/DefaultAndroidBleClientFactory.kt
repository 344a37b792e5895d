/*
 * Builds concrete Android BLE, BCcu and RPC clients for a device address from one shared context,
 * logger and analytics sink. It is meant to be passed to AndroidBleClientRegistry.init.
 */
package com.veldanix.mobsdk

import android.content.Context

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.services.rpc.AuthenticationService
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.utils.EventLogger
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.cuo.CuoAuthKeyManager
import com.veldanix.mobsdk.transport.ble.bluetoothleclient.BleAndroidClient

class DefaultAndroidBleClientFactory(
    private val context: Context,
    private val logger: BaseLogger,
    private val certificateManager: AuthenticationService.CertificateManager,
    private val analytics: EventLogger
) :
    AndroidBleClientFactory {
    override fun bleClient(deviceAddress: String): BleAndroidClient {
        return BleAndroidClient(deviceAddress, context, logger, analytics)
    }

    /**
     * The BLE client is fetched through AndroidBleClientRegistry instead of being constructed
     * here, so this needs the registry initialized.
     */
    override fun bccuClient(deviceAddress: String): BCcuClient {
        return BCcuClient(
            deviceAddress, context, AndroidBleClientRegistry.bleClient(deviceAddress), logger, analytics
        )
    }

    /**
     * Each call creates a new CuoAuthKeyManager, while the certificate manager is shared across
     * all RPC clients.
     */
    override fun rpcClient(deviceAddress: String): RPCClient {
        return RPCClient(
            deviceAddress,
            AndroidBleClientRegistry.bleClient(deviceAddress),
            CuoAuthKeyManager(context, logger),
            certificateManager,
            logger,
            analytics
        )
    }
}
