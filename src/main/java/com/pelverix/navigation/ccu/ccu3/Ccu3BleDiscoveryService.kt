/*
 * Runs a Bluetooth LE scan for bonded devices that advertise one service UUID and publishes them
 * as a list that drops devices not seen for 10 seconds. The scan starts and stops on three inputs:
 * the caller's discovery switch, a one-way permission flag set through setPermissionReady, and the
 * adapter state from BluetoothMonitor. Scan results feed a private device list, which a 10-second
 * timer filters by age into discoveredDevices. Each discovered address also gets one cached
 * Ccu3BleClient, which callers can fetch again by address.
 */
package com.pelverix.navigation.ccu.ccu3

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.ParcelUuid

import com.pelverix.navigation.ccu.ble.BluetoothMonitor

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

@SuppressLint("MissingPermission")
class Ccu3BleDiscoveryService(
    val context: Context,
    val discoveryEnabled: Flow<Boolean>,
    val bluetoothMonitor: BluetoothMonitor,
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) : ScanCallback() {

    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private val adapter: BluetoothAdapter = bluetoothManager.adapter
    // The adapter gives a scanner only while Bluetooth is on, so it is fetched when a scan starts or stops.
    private val bluetoothLeScanner get() = adapter.bluetoothLeScanner

    /**
     * Stops a second startScan when the combined flow emits again while discovery and Bluetooth
     * are both still on.
     */
    private var scanActive = false

    /**
     * Emits once every 10 seconds to rerun the age filter below, so stale devices drop out even
     * when no new scan result arrives.
     */
    val timer = flow {
        while (true) {
            emit(System.currentTimeMillis())
            delay(10.seconds)
        }
    }

    /**
     * Starts false and only ever becomes true, through setPermissionReady.
     */
    private val permissionGranted = MutableStateFlow(false)
    private val mutableDiscoveredDevices: MutableStateFlow<List<Ccu3Device>> = MutableStateFlow(emptyList())

    // Only devices seen within the last 10 seconds are reported
    val discoveredDevices: StateFlow<List<Ccu3Device>> = timer
        .combine(mutableDiscoveredDevices) { time, device -> Pair(time, device) }
        .map { devices ->
            devices.second.filter {
                // Filtering happens only on a timer tick or a list change. So a device last seen 1
                // s after a tick at 0 s has an age of 9 s at the 10 s tick and stays listed. At
                // the 20 s tick its age is 19 s and it is removed.
                System.currentTimeMillis() - it.discoveredAt < 10_000
            }
        }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    init {
        scope.launch {
            permissionGranted.collect { permission ->
                Timber.d("permissions${if (!permission) " not" else ""} granted for ccu3 discovery")
            }
        }
        scope.launch {
            // The filter drops every discovery value emitted while permission is false, so no scan
            // can start before setPermissionReady. Each combine also waits until all of its
            // sources have emitted at least once.
            discoveryEnabled.combine(permissionGranted) { discovery, permission ->
                Pair(discovery, permission)
            }.filter { it.second }
                .map { it.first }
                .combine(bluetoothMonitor.bluetoothEnabled){ discovery, bluetooth ->
                    Pair(discovery, bluetooth)
                }
                .collect { (discovery, bluetooth) ->
                    if(!bluetooth) {
                        Timber.w("discovery disabled, because bluetooth is disabled")
                        // Clears the raw list so discoveredDevices empties as soon as Bluetooth
                        // goes off.
                        mutableDiscoveredDevices.tryEmit(emptyList())
                        // The system ends any running scan when Bluetooth goes off.
                        scanActive = false
                    }
                    if(discovery && bluetooth){
                        if (!scanActive) {
                            Timber.d("ccu3 ble discovery enabled")
                            // Matches only advertisements carrying this service UUID, uses default
                            // scan settings and reports results to this object's callbacks.
                            bluetoothLeScanner.startScan(
                                listOf(ScanFilter.Builder()
                                    .setServiceUuid(
                                        ParcelUuid.fromString(
                                        "71ced1ac-1000-44f5-9454-806ff70b3e02",
                                    )).build()
                                ),
                                ScanSettings.Builder().build(),
                                this@Ccu3BleDiscoveryService
                            )
                            scanActive = true
                        }
                    } else {
                        // Runs on every emission where discovery or Bluetooth is off, whether or
                        // not a scan is running. An exception is only logged, and scanActive then
                        // keeps its old value.
                        try {
                            Timber.d("ccu3 ble discovery disabled")
                            bluetoothLeScanner.stopScan(this@Ccu3BleDiscoveryService)
                            scanActive = false
                        }catch (exception: Exception){
                            Timber.e("error during stopping scan: ${exception.message}")
                        }
                    }
                }
        }
    }

    /**
     * Holds one client per device address for the life of this service, and entries are never
     * removed.
     */
    private val ccu3BleClients: MutableMap<String, Ccu3BleClient> = mutableMapOf()

    /**
     * Repeated calls with the same address return the same client instance.
     */
    fun createDevice(deviceAddress: String): Ccu3BleClient {
        if (ccu3BleClients.containsKey(deviceAddress)) {
            return ccu3BleClients[deviceAddress]!!
        } else {
            val client = Ccu3BleClient(context, deviceAddress, this, bluetoothMonitor)
            ccu3BleClients[deviceAddress] = client
            return client
        }
    }

    /**
     * Only looks up the cache and never creates a client, so an address not seen before gives
     * null.
     */
    fun getDevice(deviceAddress: String?): Ccu3BleClient? {
        return if (deviceAddress != null) {
            ccu3BleClients[deviceAddress]
        } else null
    }
    
    override fun onScanFailed(errorCode: Int) {
        Timber.e("onScanFailed: $errorCode")
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        // Keeps only named, connectable devices that are already bonded with this phone.
        if (!result.device.name.isNullOrBlank() && result.isConnectable && result.device.bondState == BluetoothDevice.BOND_BONDED) {
            // For a known address, only the timestamp is refreshed, so list order and the existing
            // client stay the same.
            if(mutableDiscoveredDevices.value.any { it.deviceAddress == result.device.address }){
                mutableDiscoveredDevices.tryEmit(mutableDiscoveredDevices.value.map {
                    if(it.deviceAddress == result.device.address){
                        it.copy(discoveredAt = System.currentTimeMillis())
                    } else it
                })
                return
            }
            // Appends a new device and creates or reuses its client through createDevice.
            mutableDiscoveredDevices.tryEmit(
                mutableDiscoveredDevices.value + Ccu3Device(
                    result.device.name,
                    result.device.address,
                    System.currentTimeMillis(),
                    createDevice(result.device.address)
                )
            )
        }
    }

    fun setPermissionReady() {
        permissionGranted.value = true
    }
}
