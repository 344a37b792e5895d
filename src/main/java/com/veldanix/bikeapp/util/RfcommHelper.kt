/*
 * Checks whether bonded Bluetooth devices offer RFCOMM services and tries connections to them.
 * Service UUIDs come from the device's cached list first. Only on a miss does fetchDeviceUuids
 * start an SDP query and suspend until an ACTION_UUID broadcast arrives. isServiceAvailable and
 * findServiceUuid both follow this cache-then-discovery path. connectToDevices runs
 * findServiceUuid for each candidate inside a coroutine, opens and closes a socket on the chosen
 * UUID, and passes the success and failure maps to the listener once every candidate has been
 * tried.
 */
package com.veldanix.bikeapp.util

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.transport.BtAndroidClientKSocket
import com.veldanix.mobsdk.transport.BtControl
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object RfcommHelper {

    /**
     * Returns null when there is no manager or adapter, when no bonded device has this address, or
     * when anything is thrown. Otherwise it returns either the cached UUIDs or the UUIDs reported
     * by discovery.
     */
    private suspend fun fetchDeviceUuids(
        deviceAddress: String,
        context: Context,
        logger: AppLogger?
    ): List<String>? {
        try {
            val bm = context.getSystemService(BluetoothManager::class.java) ?: return null
            val adapter = bm.adapter ?: return null
            val device = adapter.bondedDevices?.find { it.address == deviceAddress } ?: return null

            logger?.info("RfcommHelper Start rfcomm service discovery")
            val uuids = suspendCancellableCoroutine<List<String>?> { cont ->
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(ctx: Context, intent: Intent) {
                        if (BluetoothDevice.ACTION_UUID == intent.action) {
                            val pDevice =
                                intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                            // Broadcasts for other devices are ignored and the wait continues.
                            if (pDevice?.address != deviceAddress) return
                            // Unregistering before resume means this receiver handles only one
                            // broadcast, so the continuation is resumed at most once.
                            ctx.unregisterReceiver(this)
                            // The UUIDs are read from the device carried in the broadcast extra,
                            // and the result is null if its UUIDs are missing.
                            cont.resume(pDevice?.uuids?.map { it.uuid.toString() })
                        }
                    }
                }
                // If the waiting coroutine is cancelled, the receiver is removed here, because
                // onReceive will never run to remove it.
                cont.invokeOnCancellation { context.unregisterReceiver(receiver) }
                context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_UUID))
                // A false result means no ACTION_UUID broadcast will follow, so the cached list is
                // returned rather than suspending with nothing to resume it.
                if (!device.fetchUuidsWithSdp()) {
                    context.unregisterReceiver(receiver)
                    val cached = device.uuids?.map { it.uuid.toString() }
                    logger?.warning("RfcommHelper Couldn't start rfcomm service discovery, so using cached uuids: $cached")
                    cont.resume(cached)
                }
            }
            logger?.info("RfcommHelper Finished rfcomm service discovery and got uuids: $uuids")
            return uuids
        } catch (e: SecurityException) {
            logger?.warning("RfcommHelper security exception while trying to scan services: ${e.message}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger?.warning("RfcommHelper exception while trying to scan services: ${e.message}")
        }
        return null
    }

    // Only the first service uuid is looked up in the cache; all of them are checked after discovery.
    @JvmStatic
    private suspend fun findServiceUuid(
        serviceUuids: Array<String>,
        logger: AppLogger?,
        context: Context,
        device: BluetoothDevice
    ): String? {
        try {
            // A device with no cached UUIDs yields an empty list, so the check below fails and
            // discovery runs.
            val cache = device.uuids?.map { it.uuid.toString() } ?: emptyList()
            // Example: with serviceUuids ["A","B"] and cache ["B"], this check misses because only
            // "A" is tested. Discovery then returns "B" at index 1. An empty serviceUuids array
            // tests null here, which also misses, and ends with a null result.
            if (cache.contains(serviceUuids.firstOrNull())) {
                logger?.info("RfcommHelper found service at index 0 in cache (${serviceUuids.firstOrNull()})")
                return serviceUuids.firstOrNull()
            }

            val discover = fetchDeviceUuids(device.address, context, logger) ?: emptyList()
            // Array order sets the preference: the first requested UUID that discovery reports
            // wins. A null discovery result becomes an empty list, giving null.
            val discoveredUuid = serviceUuids.firstOrNull { it in discover }
            // When nothing matched, discoveredUuid is null and indexOf logs -1.
            logger?.info("RfcommHelper found service at index ${serviceUuids.indexOf(discoveredUuid)} after discovery ($discoveredUuid)")
            return discoveredUuid
        } catch (e: SecurityException) {
            logger?.warning("RfcommHelper security exception while trying to scan services: ${e.message}")
        }
        return null
    }

    suspend fun isServiceAvailable(
        deviceAddress: String,
        serviceUuid: String,
        context: Context,
        logger: AppLogger?
    ): Boolean {
        try {
            val bm = context.getSystemService(BluetoothManager::class.java) ?: return false
            val adapter = bm.adapter ?: return false
            val device = adapter.bondedDevices?.find { it.address == deviceAddress } ?: return false

            // A null cache skips straight to discovery, the same as a cache that lacks the UUID.
            val cache = device.uuids?.map { it.uuid.toString() }
            if (cache != null && serviceUuid in cache) {
                logger?.info("RfcommHelper found service in cache ($serviceUuid)")
                return true
            }

            val discover = fetchDeviceUuids(deviceAddress, context, logger)
            // Failed or unavailable discovery (null) counts as the service not being found.
            val wasInDiscover: Boolean = discover?.contains(serviceUuid) ?: false
            if (wasInDiscover) {
                logger?.info("RfcommHelper found service after discovery ($serviceUuid)")
            } else {
                logger?.info("RfcommHelper didn't find service after discovery ($serviceUuid)")
            }
            return wasInDiscover
        } catch (e: SecurityException) {
            logger?.warning("RfcommHelper security exception while checking for service: ${e.message}")
            return false
        } catch (e: Throwable) {
            logger?.warning("RfcommHelper exception while checking for service: ${e.message}")
            return false
        }
    }

    /**
     * Tries to start a socket connection to each device in [candidates].
     * Reports per-device results via [listener] once all connections are attempted.
     */
    fun connectToDevices(
        candidates: Set<BluetoothDevice>,
        serviceUuids: Array<String>,
        listener: BtControl.RfcommConnectableListener,
        context: Context,
        logger: AppLogger?,
        scope: CoroutineScope? = null
    ) {
        // With no caller scope, a new scope on Dispatchers.Default with its own Job is created for
        // this call.
        val coroutineScope = scope ?: CoroutineScope(Dispatchers.Default + Job())
        coroutineScope.launch {
            val successful = mutableMapOf<BluetoothDevice, String>()
            val failed = mutableMapOf<BluetoothDevice, String>()
            try {
                // Candidates are handled one after another, so each discovery wait delays the
                // devices that follow.
                candidates.forEach { device ->
                    try {
                        val serviceUuid = findServiceUuid(serviceUuids, logger, context, device)

                        if (serviceUuid != null) {
                            // The socket only proves that a connection can be made. It is closed
                            // at once, and success means establishConnection returned without an
                            // IOException.
                            BtAndroidClientKSocket(device, serviceUuid).apply {
                                establishConnection { }
                                close()
                            }
                            successful[device] = "Success"
                        } else {
                            failed[device] = "Error: device doesn't support any of the provided services"
                        }
                    } catch (e: IOException) {
                        // An IOException is recorded for this device only, and the loop continues
                        // with the rest.
                        failed[device] = "IOException: ${e.message}"
                    }
                }
            } catch (e: SecurityException) {
                // A SecurityException ends the loop early. The listener still receives whatever
                // results were collected before it.
                logger?.warning("RfcommHelper security exception while trying to scan services: ${e.message}")
            }
            listener.onResult(successful, failed)
        }
    }
}
