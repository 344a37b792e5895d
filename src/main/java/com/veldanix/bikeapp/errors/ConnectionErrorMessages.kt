/*
 * Picks the string resource shown for a connection failure, based on the connectivity unit and the
 * failure reason. CUO gets its own timeout and failure texts, and every other unit takes the
 * second branch with bccu texts. Within each branch, the seven timeout reasons share one timeout
 * message and the remaining link failures share one generic failure message.
 */
package com.veldanix.bikeapp.errors

import com.veldanix.R
import com.veldanix.mob.ConnectionErrorReason
import com.veldanix.mob.type.ConnectivityUnit

object ConnectionErrorMessages {
    /**
     * Returns an Android string resource id rather than text, so the caller resolves it. For
     * example, (CUO, TIMEOUT_MTU) gives cuo_connection_timeout, and (any other unit, BONDING_LOST)
     * gives bccu_connection_failure.
     */
    fun getErrorMessageResId(connectivityUnit: ConnectivityUnit, reason: ConnectionErrorReason): Int {
        return when (connectivityUnit) {
            ConnectivityUnit.CUO -> {
                when (reason) {
                    ConnectionErrorReason.TIMEOUT_SCAN,
                    ConnectionErrorReason.TIMEOUT_GATT_CONNECT,
                    ConnectionErrorReason.TIMEOUT_WAIT_FOR_BOND,
                    ConnectionErrorReason.TIMEOUT_DISCOVER_SERVICES,
                    ConnectionErrorReason.TIMEOUT_UNDEFINED,
                    ConnectionErrorReason.TIMEOUT_MTU,
                    ConnectionErrorReason.TIMEOUT_SCAN_CONNECT -> R.string.cuo_connection_timeout

                    // Bluetooth being off gets the same message whatever the unit.
                    ConnectionErrorReason.BT_DISABLED -> R.string.BLUETOOTH_DISABLED

                    ConnectionErrorReason.DENIED -> R.string.cuo_denied_connection

                    // generic message
                    ConnectionErrorReason.DISCOVER_START_FAIL,
                    ConnectionErrorReason.BONDING_FAIL,
                    ConnectionErrorReason.BONDING_LOST,
                    ConnectionErrorReason.SCAN_CONNECT_FAIL_STOPPED,
                    ConnectionErrorReason.SCAN_CONNECT_FAIL_FAIL,
                    ConnectionErrorReason.DISCONNECTED,
                    ConnectionErrorReason.GATT_DISCONNECTED,
                    ConnectionErrorReason.GATT_CONN_FAIL_NULL -> R.string.cuo_connection_failure
                    else -> {
                        // Any reason not listed above still gets the generic failure text, so a
                        // resource id is always returned.
                        R.string.cuo_connection_failure
                    }
                }
            }
            else -> {
                // Every unit other than CUO lands here, so a new ConnectivityUnit value gets the
                // bccu texts unless it is given its own branch.
                when (reason) {
                    ConnectionErrorReason.TIMEOUT_SCAN,
                    ConnectionErrorReason.TIMEOUT_GATT_CONNECT,
                    ConnectionErrorReason.TIMEOUT_WAIT_FOR_BOND,
                    ConnectionErrorReason.TIMEOUT_DISCOVER_SERVICES,
                    ConnectionErrorReason.TIMEOUT_UNDEFINED,
                    ConnectionErrorReason.TIMEOUT_MTU,
                    ConnectionErrorReason.TIMEOUT_SCAN_CONNECT -> R.string.bccu_connection_timeout

                    ConnectionErrorReason.BT_DISABLED -> R.string.BLUETOOTH_DISABLED

                    // DENIED uses the cuo_denied_connection text for every unit, not only CUO.
                    ConnectionErrorReason.DENIED -> R.string.cuo_denied_connection

                    // generic message
                    ConnectionErrorReason.DISCOVER_START_FAIL,
                    ConnectionErrorReason.BONDING_FAIL,
                    ConnectionErrorReason.BONDING_LOST,
                    ConnectionErrorReason.SCAN_CONNECT_FAIL_STOPPED,
                    ConnectionErrorReason.SCAN_CONNECT_FAIL_FAIL,
                    ConnectionErrorReason.DISCONNECTED,
                    ConnectionErrorReason.GATT_DISCONNECTED,
                    ConnectionErrorReason.GATT_CONN_FAIL_NULL -> R.string.bccu_connection_failure
                    else -> {
                        R.string.bccu_connection_failure
                    }
                }
            }
        }
    }
}
