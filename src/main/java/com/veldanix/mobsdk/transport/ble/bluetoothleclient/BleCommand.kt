/*
 * One GATT operation queued in BleCommandQueue. operation starts it and says whether it is still
 * ongoing (then the GATT callback completes it); onCompleted gets whether it succeeded.
 */
package com.veldanix.mobsdk.transport.ble.bluetoothleclient

class BleCommand(
    val name: String,
    val onCompleted: ((Boolean) -> Unit)? = null,
    val operation: () -> Result,
) {
    data class Result(val ongoing: Boolean)

    override fun toString(): String = name
}

interface OnDeviceDiscoveryListener {
    fun onDeviceDiscovered(result: android.bluetooth.le.ScanResult)
    fun onScanFailed(errorCode: Int)
}
