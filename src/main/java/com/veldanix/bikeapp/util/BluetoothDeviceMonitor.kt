/*
 * Keeps a live list of devices connected over the Bluetooth A2DP profile and publishes it as a
 * StateFlow. start() first asks the A2DP profile proxy for a snapshot of current connections; the
 * answer arrives later through a ServiceListener. It then registers a broadcast receiver that adds
 * or removes single devices as their connection state changes. Both paths write the same
 * mutableDevices: the proxy callback replaces the whole list and the receiver edits it one device
 * at a time. A SecurityException from missing Bluetooth permission is caught and logged, so the
 * list just keeps its last value.
 */
package com.veldanix.bikeapp.util

import android.bluetooth.BluetoothA2dp
import timber.log.Timber
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BluetoothDeviceMonitor(
    private val context: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    private fun logger() = Timber.tag("BluetoothDeviceMonitor")
    private val profileType = BluetoothProfile.A2DP
    private val profileName: String = "A2DP"
    /**
     * The adapter is null on devices without Bluetooth, and then loadConnectedDevices does
     * nothing.
     */
    private val adapter: BluetoothAdapter? by lazy {
        context.getSystemService(BluetoothManager::class.java)?.adapter
    }
    private val mutableDevices = MutableStateFlow<List<BluetoothDevice>>(emptyList())
    val connectedDevices: StateFlow<List<BluetoothDevice>> = mutableDevices

    /**
     * To retrieve information about the currently connected devices
     */
    private fun loadConnectedDevices() {
        logger().i("load currently connected devices for profile $profileName")
        try {
            val adapter = adapter
            if (adapter != null) {
                // A false return means the proxy request could not be started, so no listener
                // callback follows and the list keeps its current value.
                val success = adapter.getProfileProxy(
                    context.applicationContext,
                    object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
                            if (proxy == null) return
                            try {
                                logger().i("[proxy] profile $profileName: proxy connected")
                                if (proxy.connectedDevices.isNotEmpty()) {
                                    logger().i(
                                        "[proxy] profile $profileName: " +
                                                "${proxy.connectedDevices.size} devices connected " +
                                                "(${proxy.connectedDevices.joinToString(",", transform = { device -> device.name })})"
                                    )
                                } else {
                                    logger().i("[proxy] profile $profileName: no device connected")
                                }
                                // Replaces the list wholesale with the proxy snapshot, including
                                // any device the receiver added earlier.
                                mutableDevices.value = proxy.connectedDevices
                            } catch (e: SecurityException) {
                                logger().e("[proxy] bluetooth permission not granted")
                            }
                        }

                        override fun onServiceDisconnected(profile: Int) {
                            logger().i("[proxy] profile $profileName: proxy disconnected")
                            // Losing the proxy clears the list, because the snapshot can no longer
                            // be trusted.
                            mutableDevices.value = emptyList()
                        }
                    },
                    profileType
                )
                if (!success) {
                    logger().i("getProfileProxy failed")
                }
            }
        } catch (e: SecurityException) {
            logger().e("bluetooth permission not granted")
        }
    }

    private val connectionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED) {
                try {
                    val device =
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    if (device != null) {
                        // The -1 default matches no branch, so an intent without a state leaves
                        // the list unchanged.
                        when (intent.getIntExtra(
                            BluetoothProfile.EXTRA_STATE,
                            -1,
                        )) {
                            BluetoothProfile.STATE_CONNECTED -> {
                                logger().i("[broadcast receiver] [${device.address}] A2DP connected")
                                // The contains check keeps a device from being listed twice when
                                // repeated connect broadcasts arrive.
                                if (!connectedDevices.value.contains(device)) {
                                    mutableDevices.value = mutableDevices.value + device
                                }
                            }

                            BluetoothProfile.STATE_DISCONNECTED -> {
                                logger().i("[broadcast receiver] [${device.address}] A2DP disconnected")
                                mutableDevices.value = mutableDevices.value - device
                            }

                            // Connecting and disconnecting states also remove the device, so the
                            // list holds only fully connected devices.
                            BluetoothProfile.STATE_CONNECTING -> {
                                logger().i("[broadcast receiver] [${device.address}] A2DP connecting")
                                mutableDevices.value = mutableDevices.value - device
                            }

                            BluetoothProfile.STATE_DISCONNECTING -> {
                                logger().i("[broadcast receiver] [${device.address}] A2DP disconnecting")
                                mutableDevices.value = mutableDevices.value - device
                            }
                        }
                    }
                } catch (e: SecurityException) {
                    logger().e("bluetooth permission not granted")
                }
            }
        }
    }

    private fun registerReceiver() {
        val filter = IntentFilter().apply {
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        }
        // Registration uses the application context, so the receiver is not tied to the lifetime
        // of the context that was passed in.
        context.applicationContext.registerReceiver(connectionReceiver, filter)
    }

    fun start() {
        // The snapshot is requested before the receiver is registered, so later state changes are
        // applied on top of it.
        loadConnectedDevices()
        registerReceiver()
        // The collector runs until coroutineScope is cancelled, and because StateFlow conflates
        // values, rapid changes may be logged once.
        coroutineScope.launch {
            connectedDevices.collect { devices ->
                logger().i("profile $profileName: ${devices.size} devices tracked")
            }
        }
    }
}
