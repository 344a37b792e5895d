/*
 * Starts a fresh BLE scan for one service UUID through the shared BluetoothLEManager, first
 * clearing the app's stored scanned device so an earlier scan's result does not linger.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.actions.DiscoverConnectivityUnitAction
import com.veldanix.mobsdk.transport.ble.bluetoothleclient.BluetoothLEManager
import java.util.UUID

// Restarts the BLE scan, registering the listener only once
object BleScanStarter : DiscoverConnectivityUnitAction.DiscoverCu {
    override fun startScan(listener: BluetoothLEManager.Listener) {
        BluetoothLEManager.stopScan()
        // Without the contains check, each repeated start would add the same listener again and it
        // would receive every scan event more than once.
        if (!BluetoothLEManager.listeners.contains(listener)) {
            BluetoothLEManager.listeners.add(listener)
        }
        AppComponent.instance().bluetoothState().setScannedDevice(null)
        BluetoothLEManager.scan(null, UUID.fromString("71ced1ac-0000-44f5-9454-806ff70b3e02"), 0) { onScanDone() }
    }

    private fun onScanDone() {
    }
}
