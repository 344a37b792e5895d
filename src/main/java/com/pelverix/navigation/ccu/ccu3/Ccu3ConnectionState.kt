/*
 * Lifecycle states of a CCU3 connection, from connecting through disconnecting or failure.
 */
package com.pelverix.navigation.ccu.ccu3

enum class Ccu3ConnectionState {
    ConnectFailed,
    Connected,
    Connecting,
    Disconnected,
    DisconnectedInRange,
    Disconnecting;
}
