/*
 * Extension functions that turn Android GATT characteristics, descriptors and scan results into
 * the SDK's BtCharacteristic and BtScanResult, and that take a short type string out of a UUID.
 */
package com.veldanix.mobsdk.transport.ble.bluetoothleclient

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.le.ScanResult
import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.bt.BtScanResult
import java.util.UUID

fun UUID.getType(): String {
    // Indices 9 until 13 of the canonical 8-4-4-4-12 string give the second group. For example,
    // 12345678-abcd-0000-0000-000000000000 gives "abcd".
    return this.toString().substring(9, 13)
}

fun BluetoothGattCharacteristic.getType(): String {
    return asBtCharacteristic().characteristic.getType()
}

fun BluetoothGattDescriptor.getType(): String {
    // The type comes from the owning characteristic's UUID, not from the descriptor's own UUID.
    return btCharacteristic().characteristic.getType()
}

fun BluetoothGattCharacteristic.asBtCharacteristic(): BtCharacteristic {
    val btc = BtCharacteristic()
    btc.service = service.uuid
    btc.characteristic = uuid
    btc.value = value
    return btc
}

@SuppressLint("MissingPermission")
fun ScanResult.asBtScanResult(): BtScanResult {
    val btr = BtScanResult()
    btr.deviceAddress = device.address
    btr.deviceName = device.name
    return btr
}

/**
 * The descriptor is reported under its parent's service and characteristic UUIDs, but carries the
 * descriptor's own value.
 */
fun BluetoothGattDescriptor.btCharacteristic(): BtCharacteristic {
    val btc = BtCharacteristic()
    btc.service = characteristic.service.uuid
    btc.characteristic = characteristic.uuid
    btc.value = value
    return btc
}
