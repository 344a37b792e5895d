/*
 * Watches the Bluetooth adapter's on/off state. bluetoothEnabled starts with the adapter's current
 * state and follows the system's adapter state broadcasts for as long as it is collected.
 */
package com.pelverix.navigation.ccu.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Each collection of bluetoothEnabled runs the callbackFlow block anew, so every collector gets
 * its own first value and its own receiver registered on this context.
 */
class BluetoothMonitor(private val context: Context) {

    /**
     * Returns false when the system service is not a BluetoothManager or the device has no
     * adapter, so a missing adapter reads as switched off.
     */
    private fun isEnabled(): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter?.isEnabled == true
    }

    val bluetoothEnabled: Flow<Boolean> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing extra yields ERROR and STATE_TURNING_ON is not matched, so neither
                // sends anything; false is sent as soon as turning off begins, true only once the
                // adapter is fully on.
                when (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON -> trySend(true)
                    BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> trySend(false)
                }
            }
        }
        // Gives collectors the current state at once; distinctUntilChanged then drops repeats,
        // e.g. TURNING_OFF followed by OFF emits false only once.
        trySend(isEnabled())
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // Keeps the flow open until the collector cancels, then unregisters the receiver so it
        // does not outlive the collection.
        awaitClose { context.unregisterReceiver(receiver) }
    }.distinctUntilChanged()
}
