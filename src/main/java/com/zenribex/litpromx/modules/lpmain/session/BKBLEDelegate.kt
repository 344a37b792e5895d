/*
 * Declares bike-kit Bluetooth LE callbacks, each with an empty default body, so an implementer
 * overrides only the events it handles and ignores the rest. Device arguments use three different
 * types: BluetoothDevice for discovery, BluetoothGatt once connected, and BluetoothClass.Device
 * for failure, service and disconnect events. BKBLEManager holds one implementer, set through its
 * setDelegate.
 */
package com.zenribex.litpromx.modules.lpmain.session

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile

interface BKBLEDelegate {
    fun didDiscoverPeripheral(peripheral: BluetoothDevice) {}

    fun onServiceReady() {}
    fun didUpdatePeripheralSet(deviceSet : MutableSet<BluetoothDevice>) {}


    /**
     * Failure arrives as a Kotlin Error, not an exception or a GATT status code.
     */
    fun failToConnectPeripheral(
        peripheral: BluetoothClass.Device,
        error: Error
    ) {
    }

    fun didConnectedBKPeripheral(connectedPeripheral: BluetoothGatt) {}

    fun didFailedToInterrogate(peripheral: BluetoothClass.Device) {}
    fun didDiscoverServices(peripheral: BluetoothClass.Device) {}
    fun didDiscoverCharacteritics(service: BluetoothGattService) {}
    /**
     * The error is nullable here, unlike the other failure callbacks.
     */
    fun didFailToDiscoverCharacteritics(error: Error?) {}
    fun didFailToReadValueForCharacteristic(error: Error) {}
    fun didReadValueForCharacteristic(characteristic: BluetoothGattCharacteristic) {}
    fun didFailToDiscoverDescriptors(error: Error) {}
    fun didDiscoverDescriptors(characteristic: BluetoothGattCharacteristic) {}
    fun didUpdateBKState(state: BluetoothProfile) {}

    fun didStartBKSync() {}
    fun didUpdateBKSyncProgress(progress : Float) {}
    fun didFinishBKSync() {}

    fun didDisconnectBKPeripheral(peripheral: BluetoothClass.Device) {}

    fun didUpdateBKStatus() {}
}
