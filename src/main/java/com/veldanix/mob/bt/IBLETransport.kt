/*
 * A BLE link to one peripheral as the RPC and bCCU clients see it: connect, write a
 * characteristic, subscribe to notifications or indications, and listen to the link state.
 * BleAndroidClient implements it over Android GATT.
 */
package com.veldanix.mob.bt

import com.veldanix.mob.ConnectionError

interface IBLETransport {
    val isConnected: Boolean
    val isConnecting: Boolean

    /** Smallest MTU the client accepts; a smaller negotiated MTU fails the connection. */
    var minNeededMtu: Int

    /** MTU requested right after the GATT connection. */
    var mtuToRequest: Int

    fun connect(timeout: Long, autoConnect: Boolean?)

    fun disconnect()

    fun write(characteristic: BtCharacteristic, onWritten: (BtCharacteristic) -> Unit)

    fun subscribe(
        characteristic: BtCharacteristic,
        onSubscribed: () -> Unit,
        onNotification: Receiver<BtCharacteristic>
    )

    fun subscribeToIndication(
        characteristic: BtCharacteristic,
        onSubscribed: () -> Unit,
        onIndication: Receiver<BtCharacteristic>
    )

    fun unsubscribeWithResult(characteristic: BtCharacteristic, onFinished: () -> Unit)

    fun addConnectionListener(listener: BleConnectionListener)

    fun removeConnectionListener(listener: BleConnectionListener)
}

/** Receives each value of a subscribed characteristic. */
fun interface Receiver<T> {
    fun receive(value: T)
}

interface BleConnectionListener {
    fun onConnectFailed(e: ConnectionError) {}
    fun onConnecting() {}
    fun onConnected() {}
    fun onDisconnecting() {}
    fun onDisconnected() {}
    fun onRssiRead(value: Int) {}
}

/** Address and advertised name of a device found by a scan. */
class BtScanResult {
    var deviceAddress: String? = null
    var deviceName: String? = null

    override fun toString(): String = "BtScanResult(deviceAddress=$deviceAddress, deviceName=$deviceName)"
}
