/*
 * Builds timestamped ConnectionStatus values from a ConnectionState and derives yes/no connection
 * checks from the latest connectionStatus value of a ConnectionService.
 */
package com.veldanix.mob.services

import com.veldanix.mob.ConnectionError

fun ConnectionState.status() = ConnectionStatus(System.currentTimeMillis(), this, null)
fun ConnectionState.status(error: ConnectionError?) =
    ConnectionStatus(System.currentTimeMillis(), this, error)

val ConnectionService.currentConnectionState
    get() = connectionStatus.value.connectionState

val ConnectionService.isConnected get() = currentConnectionState == ConnectionState.CONNECTED
val ConnectionService.isConnecting get() = currentConnectionState == ConnectionState.CONNECTING
/**
 * A failed attempt and a link never opened both read as disconnected, while CONNECTING and
 * TRYING_TO_CONNECT do not.
 */
val ConnectionService.isDisconnected
    get() = currentConnectionState in arrayOf(
        ConnectionState.NOT_CONNECTED,
        ConnectionState.DISCONNECTED,
        ConnectionState.CONNECT_FAILED
    )
val ConnectionService.isTryingToConnect get() = currentConnectionState == ConnectionState.TRYING_TO_CONNECT
