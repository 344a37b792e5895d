/*
 * Follows the classic Bluetooth (ACL) links of the phone from the app's start (Koin makes it when the
 * app starts): a device joins the list when the system reports it connected and leaves it when it
 * reports it disconnected. pairedDevicesFlow gives the connected devices that are paired with the
 * phone, again on each change.
 */
package com.veldanix.bikeapp.util

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class BluetoothClassicConnectionStateMonitor(context: Context) {
    private val connected = MutableStateFlow<List<BluetoothDevice>>(emptyList())

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java) ?: return
            when (intent.action) {
                BluetoothDevice.ACTION_ACL_CONNECTED -> connected.value = connected.value.filter { it.address != device.address } + device
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> connected.value = connected.value.filter { it.address != device.address }
            }
        }
    }

    init {
        val filter = IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED).apply { addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED) }
        context.applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }

    fun connectedDevices(): StateFlow<List<BluetoothDevice>> = connected

    fun pairedDevicesFlow(): Flow<List<BluetoothDevice>> =
        connected.map { devices -> devices.filter { it.bondState == BluetoothDevice.BOND_BONDED } }
}
