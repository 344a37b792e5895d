/*
 * Bluetooth state of a garage bike as its page shows it: whether its unit can be paired, is
 * claimed, in range, connecting or connected, or Bluetooth is off.
 */
package com.veldanix.bikeapp.util

enum class BluetoothStatus {
    UNSUPPORTED,
    SUPPORTED,
    CLAIMED,
    OUT_OF_RANGE,
    NEARBY,
    CONNECTING,
    CONNECTED,
    BLUETOOTH_DISABLED,
}
