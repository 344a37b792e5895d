/*
 * Why a connection to a connectivity unit failed. Subclasses carry the transport or
 * authentication detail; BleConnectionError names the BLE stage that failed.
 */
package com.veldanix.mob

open class ConnectionError

enum class ConnectionErrorReason {
    DISCONNECTED,
    DENIED,
    BT_DISABLED,
    TIMEOUT_SCAN,
    TIMEOUT_SCAN_CONNECT,
    TIMEOUT_GATT_CONNECT,
    TIMEOUT_WAIT_FOR_BOND,
    TIMEOUT_DISCOVER_SERVICES,
    TIMEOUT_MTU,
    TIMEOUT_UNDEFINED,
    DISCOVER_START_FAIL,
    BONDING_FAIL,
    BONDING_LOST,
    SCAN_CONNECT_FAIL_STOPPED,
    SCAN_CONNECT_FAIL_FAIL,
    GATT_DISCONNECTED,
    GATT_CONN_FAIL_NULL
}

class BleConnectionError(
    val reason: ConnectionErrorReason,
    val cause: Throwable? = null
) : ConnectionError() {
    override fun toString(): String = "BleConnectionError(reason=$reason, cause=${cause?.message})"
}
