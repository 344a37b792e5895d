/*
 * Process-wide entry point for BLE scanning. scan builds a ScanFilter from the optional device
 * address and service UUID, replaces the current scanner with a new BluetoothLEScanner, and passes discoveries,
 * failures and timeouts to every registered Listener. The listeners list is a
 * CopyOnWriteArrayList, so each broadcast walks a snapshot and a listener may remove itself during
 * a callback. Only the latest scanner is kept; isScanning and stopScan act on it.
 */
package com.veldanix.mobsdk.transport.ble.bluetoothleclient

import android.annotation.SuppressLint
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import com.veldanix.kmrc.platform.BaseLogger
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("MissingPermission")
object BluetoothLEManager {
    internal var TAG = "[BluetoothLEManager]"

    /**
     * Every callback has an empty default, so implementers override only the events they need;
     * onRssiRead is never called in this object.
     */
    interface Listener {
        fun onScanStarted() {}
        fun onScanStopped() {}
        fun onScanDeviceDiscovered(scanResult: ScanResult) {}
        fun onScanFailed(errorCode: Int) {}
        fun onRssiRead(rssi: Int) {}
    }

    var logger: BaseLogger? = null
    var bluetoothScanner: BluetoothLEScanner? = null
    var listeners: MutableList<Listener> = CopyOnWriteArrayList()

    private fun startScan(
        listener: OnDeviceDiscoveryListener,
        sf: ScanFilter? = null,
        timeout: Long,
        onTimeout: () -> Unit
    ) {
        // The earlier scanner reference is dropped here; scan has already stopped it if it was
        // still scanning.
        bluetoothScanner = BluetoothLEScanner(listener, timeout, onTimeout)
        listeners.forEach {
            it.onScanStarted()
        }
        bluetoothScanner?.startScanning(sf)
    }

    val isScanning: Boolean
        get() = bluetoothScanner?.isScanning ?: false

    /**
     * The filter holds the device address and the service UUID, whichever are given.
     */
    fun scan(deviceAddress: String?, serviceUUID: UUID?, timeout: Long, onTimeout: Runnable) {
        if (bluetoothScanner?.isScanning == true) {
            logger?.info("$TAG scan already in progress, stopping previous scan")
            // Stopping a scan here does not broadcast onScanStopped to listeners.
            bluetoothScanner?.stopScanning()
        }
        val filterBuilder = ScanFilter.Builder()
        serviceUUID?.let {
            filterBuilder.setServiceUuid(ParcelUuid(it))
        }
        // The filter takes only upper-case addresses; callers match addresses ignoring case.
        deviceAddress?.let {
            filterBuilder.setDeviceAddress(it.uppercase())
        }

        // This check runs after a running scan has been stopped, so a rejected call still ends the
        // previous scan.
        if (deviceAddress == null && serviceUUID == null) {
            logger?.error("$TAG either deviceId or serviceId is required.")
            throw IllegalArgumentException("either deviceId or serviceId is required.")
        }

        logger?.info("$TAG scanning for devices ...")
        startScan(
            object : OnDeviceDiscoveryListener {
                override fun onDeviceDiscovered(result: ScanResult) {
                    logger?.info("$TAG discovered device ${result.device.name} ${result.device.address} (${result.rssi} dB)")
                    listeners.forEach {
                        it.onScanDeviceDiscovered(result)
                    }
                }

                override fun onScanFailed(errorCode: Int) {
                    logger?.error("$TAG scan failed with error code $errorCode")
                    listeners.forEach {
                        it.onScanFailed(errorCode)
                    }
                }
            },
            sf = filterBuilder.build(),
            timeout = timeout,
            onTimeout = {
                logger?.warning("$TAG scan timed out after ${timeout}ms")
                onTimeout.run()
                listeners.forEach {
                    // A timeout reaches listeners as an onScanFailed call with code -7, after the
                    // caller's onTimeout has run.
                    it.onScanFailed(-7)
                }
            }
        )
    }

    fun stopScan() {
        bluetoothScanner?.let {
            // onScanStopped is broadcast only when stopScanning returns true.
            if (it.stopScanning()) {
                listeners.forEach { listener ->
                    listener.onScanStopped()
                }
            }
        }
    }

}
