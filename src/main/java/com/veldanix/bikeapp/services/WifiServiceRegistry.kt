/*
 * Keeps one WifiService per device ID, built from that device's RPC client and the Wi-Fi and
 * basic-auth credentials held by CuoWifiCredentialManager. A device must go through
 * getOrCreateService before stopService can act on it, because stopService only stops a registered
 * entry and then drops it.
 */
package com.veldanix.bikeapp.services

import android.content.Context
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.mob.bt.BleClientRegistry
import com.veldanix.mob.services.rpc.CuoWifiCredentialManager
import com.veldanix.mobsdk.cuo.WiFiCredentials

/**
 * Manages wifi services for devices.
 * 
 * This registry:
 * - Creates wifi service instances for a device
 * - Stops and removes services for a device
 */
class WifiServiceRegistry(
    private val context: Context,
    private val logger: AppLogger,
    private val analyticsLogger: FirebaseEventLogger
) {

    /**
     * Map of device IDs to their wifi services.
     */
    private val wifiServices = mutableMapOf<String, WifiService>()

    /**
     * Creates a wifi service for a device and registers it, replacing any existing one.
     */
    fun getOrCreateService(deviceId: String): WifiService {
        val rpcClient = BleClientRegistry.rpcClient(deviceId)
        // Each credential is force-unwrapped, so a missing value throws NullPointerException and
        // nothing gets registered.
        val credentials = WiFiCredentials(
            CuoWifiCredentialManager.wifiSsid!!,
            CuoWifiCredentialManager.wifiPassword!!,
            CuoWifiCredentialManager.basicAuthUsername!!,
            CuoWifiCredentialManager.basicAuthPassword!!
        )
        val service = WifiService(rpcClient = rpcClient, context = context, logger = logger, analyticsLogger = analyticsLogger, wifiCredentials = credentials) {
            // State changes are ignored
        }
        // A new service is always built and stored, so any earlier entry for this ID is
        // overwritten.
        wifiServices[deviceId] = service
        return service
    }

    /**
     * Stops and removes a wifi service for a device.
     */
    suspend fun stopService(deviceId: String) : Result<Unit> {
        // The entry is removed whether stop succeeds or fails, and an unknown ID yields a failure
        // Result.
        return wifiServices[deviceId]?.stop().also {
            wifiServices.remove(deviceId)
        } ?: Result.failure(Exception("Wifi service not found"))
    }

}
