/*
 * Events every Connection reports: established, closed by the peer, payload received, a packet
 * lost, a transport error.
 */
package com.veldanix.kmrc.io.connection;

import org.jetbrains.annotations.NotNull;

public interface ConnectionListener {
    void onEstablished(@NotNull Connection connection);

    void onDisconnectedByPeer(@NotNull Connection connection);

    void onPayloadReceived(@NotNull Connection connection, byte[] payload);

    void onPacketLoss(@NotNull Connection connection);

    void onTransportError(@NotNull Connection connection, @NotNull String message);
}
