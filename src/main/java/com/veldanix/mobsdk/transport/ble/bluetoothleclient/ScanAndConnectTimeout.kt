/*
 * Fails a connection attempt when the combined scan-and-connect timer fires, but only if the
 * attempt is still in the Scanning status.
 */
package com.veldanix.mobsdk.transport.ble.bluetoothleclient

import com.veldanix.mob.BleConnectionError
import com.veldanix.mob.ConnectionErrorReason

internal fun scanAndConnectTimeout(
    connectionAttempt: BleAndroidClient.ConnectionAttempt,
    timeout: Long,
    client: BleAndroidClient
) {
    if (connectionAttempt.status == BleAndroidClient.ConnectionAttempt.Status.Scanning) {
        val message = "scan and connect timeout after ${timeout}ms exceeded"
        client.logger?.info("${client.TAG} $message")
        // The client's listener is unregistered before the failure is reported, so it gets no more
        // scan events from the manager.
        BluetoothLEManager.listeners.remove(client.bleListener)
        client.onConnectionAttemptFailed(
            BleConnectionError(
                reason = ConnectionErrorReason.TIMEOUT_SCAN_CONNECT,
                cause = Throwable(message)
            )
        )
    }
}
