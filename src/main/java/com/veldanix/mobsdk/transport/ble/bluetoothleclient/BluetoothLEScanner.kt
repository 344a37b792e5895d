/*
 * Runs a low-power Bluetooth LE scan, optionally narrowed by one filter, and reports each device
 * to the listener only once per scan. startScanning resets the list of seen results and starts the
 * platform scan. When timeout is positive, it also posts a delayed check on the main looper that
 * stops the scan and calls onTimeout, but only if the scan is still running. stopScanning ends the
 * scan and clears the list, so the isScanning flag links both calls and the timer.
 */
package com.veldanix.mobsdk.transport.ble.bluetoothleclient

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper

@SuppressLint("MissingPermission")
class BluetoothLEScanner(
    val listener: OnDeviceDiscoveryListener,
    private val timeout: Long,
    val onTimeout: () -> (Unit)
    ) {
    /**
     * Changed only by startScanning and stopScanning; the delayed timeout check reads it so that
     * onTimeout does not fire after a manual stop.
     */
    var isScanning = false
        private set
    private var discoveredDevices: MutableList<ScanResult> = mutableListOf()
    private val timeoutHandler = Handler(Looper.getMainLooper())

    companion object {
        const val ERROR_CODE_BLE_SCANNER_NOT_AVAILABLE = -2
    }

    private val leScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // CALLBACK_TYPE_ALL_MATCHES delivers the same device repeatedly, so a linear search by
            // address drops any device already reported in this scan.
            if (discoveredDevices.any { item -> item.device.address == result.device.address }) {
                return
            }

            discoveredDevices.add(result)
            listener.onDeviceDiscovered(result)
        }

        override fun onScanFailed(errorCode: Int) {
            listener.onScanFailed(errorCode)
        }
    }

    private fun getBluetoothLeScanner(): BluetoothLeScanner? {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        return bluetoothAdapter?.bluetoothLeScanner
    }

    @SuppressLint("MissingPermission")
    fun startScanning(sf: ScanFilter? = null) {
        val bluetoothLeScanner = getBluetoothLeScanner()

        if (bluetoothLeScanner != null) {
            isScanning = true

            discoveredDevices = mutableListOf()

            val scanSettings: ScanSettings =
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build()

            // listOfNotNull turns a null filter into an empty list, which scans with no filter at
            // all.
            bluetoothLeScanner.startScan(
                listOfNotNull(sf),
                scanSettings,
                leScanCallback
            )

            if (this.timeout > 0) {
                val scanner = this
                timeoutHandler.postDelayed(
                    {
                        if (scanner.isScanning) {
                            scanner.stopScanning()
                            onTimeout()
                        }
                    },
                    this.timeout
                )
            }
        } else {
            // With no default adapter or no LE scanner, the listener gets -2 through onScanFailed
            // and isScanning stays false.
            listener.onScanFailed(ERROR_CODE_BLE_SCANNER_NOT_AVAILABLE)
        }
    }

    @SuppressLint("MissingPermission")
    fun stopScanning(): Boolean {
        if (!isScanning) {
            return false
        }

        isScanning = false
        timeoutHandler.removeCallbacksAndMessages(null)

        // The scanner is looked up again; if it is null now, the flag and list are still reset and
        // true is returned.
        getBluetoothLeScanner()?.stopScan(leScanCallback)

        discoveredDevices = mutableListOf()

        return true
    }
}
