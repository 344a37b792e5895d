/*
 * Connection states a ConnectionService reports, and the timestamped status value carrying one of
 * them together with the failure that led to it (if any).
 */
package com.veldanix.mob.services

import com.veldanix.mob.ConnectionError
import kotlinx.coroutines.flow.StateFlow

enum class ConnectionState {
    NOT_CONNECTED, CONNECTING, TRYING_TO_CONNECT, CONNECTED, DISCONNECTING, DISCONNECTED, CONNECT_FAILED
}

fun status(connectionState: ConnectionState, error: ConnectionError? = null) =
    ConnectionStatus(System.currentTimeMillis(), connectionState, error)

data class ConnectionStatus(
    val timestamp: Long,
    val connectionState: ConnectionState,
    val connectionFailure: ConnectionError?
)

/**
 * One connection to a connectivity unit (a CUO through RPCClient, a bCCU through BCcuClient).
 */
interface ConnectionService {
    val connectionStatus: StateFlow<ConnectionStatus>

    fun connect()

    fun getDeviceId(): String

    fun getInternalConnectionState(): Any

    fun disconnectService()

    fun isConnected(): Boolean = connectionStatus.value.connectionState == ConnectionState.CONNECTED

    fun isDisconnected(): Boolean = connectionStatus.value.connectionState in arrayOf(
        ConnectionState.NOT_CONNECTED,
        ConnectionState.DISCONNECTED,
        ConnectionState.CONNECT_FAILED
    )

    fun disconnect() = disconnectService()
}
