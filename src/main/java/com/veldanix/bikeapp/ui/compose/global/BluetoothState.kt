/*
 * Holds whether Bluetooth is on as Compose state, so composables that read isEnabled recompose
 * when setEnabled changes it. requestOnLaunch can then ask the system to turn Bluetooth on.
 */
package com.veldanix.bikeapp.ui.compose.global

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext

@Stable
class BluetoothState {
    private val enabled = mutableStateOf(false)

    val isEnabled: Boolean
        get() = enabled.value

    fun setEnabled(isEnabled: Boolean) {
        this.enabled.value = isEnabled
    }

    /** The device a Bluetooth scan found last; a new scan clears it. */
    private val scannedDevice = mutableStateOf<BluetoothDevice?>(null)

    fun setScannedDevice(device: BluetoothDevice?) {
        scannedDevice.value = device
    }

    /** Keeps isEnabled in step with the adapter's state while this is in composition. */
    @Composable
    fun Observe() {
        val context = LocalContext.current
        DisposableEffect(context) {
            val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
            setEnabled(adapter?.isEnabled == true)
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    setEnabled(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF) == BluetoothAdapter.STATE_ON)
                }
            }
            context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED)
            onDispose { context.unregisterReceiver(receiver) }
        }
    }

    @Composable
    fun requestOnLaunch() {
        val context = LocalContext.current
        // The constant key runs the effect only when this first enters composition, not on
        // recomposition, and it reads isEnabled at that moment.
        LaunchedEffect(true) {
            if(!isEnabled) {
                try {
                    context.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                } catch (e: SecurityException) {
                    // Request is skipped when the permission is not granted.
                }
            }
        }
    }
}
