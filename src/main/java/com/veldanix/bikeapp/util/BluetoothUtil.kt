/*
 * Answers the two Bluetooth questions the connection code asks before it connects a bike: is the
 * adapter on, and is the phone bonded with a given device address. Both read the system
 * BluetoothManager on every call.
 */
package com.veldanix.bikeapp.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context

class BluetoothUtil(private val context: Context) {

    private val adapter
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    fun isBluetoothEnabled(): Boolean = adapter?.isEnabled == true

    /**
     * A failure (no adapter, missing permission) is returned as a failed Result, so callers can
     * tell "not bonded" from "could not ask".
     */
    @SuppressLint("MissingPermission")
    fun isBonded(deviceAddress: String): Result<Boolean> = runCatching {
        val bluetoothAdapter = adapter ?: throw IllegalStateException("no Bluetooth adapter")
        bluetoothAdapter.bondedDevices.any { it.address == deviceAddress }
    }
}
