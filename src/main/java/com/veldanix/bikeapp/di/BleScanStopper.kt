/*
 * Stops any running BLE scan and clears the scanned device in the app's Bluetooth state, the same
 * reset BleScanStarter does before scanning.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.actions.DiscoverConnectivityUnitAction
import com.veldanix.mobsdk.transport.ble.bluetoothleclient.BluetoothLEManager

object BleScanStopper : DiscoverConnectivityUnitAction.StopDiscoverCu {
    override fun invoke() {
        BluetoothLEManager.stopScan()
        AppComponent.instance().bluetoothState().setScannedDevice(null)
    }
}
