/*
 * End of a retransmission that was not cancelled in time (all tries used), or a transport error
 * while retransmitting.
 */
package com.veldanix.kmrc.io.connection.impl;

import com.veldanix.kmrc.io.connection.UdpConnection;

import org.jetbrains.annotations.NotNull;

public interface RetransmitterListener {
    void onElapsed(@NotNull UdpConnection connection);

    void onTransportError(@NotNull UdpConnection connection, @NotNull String error);
}
