/*
 * Events of a listening (server) Connection: besides the common ones, a client that is not the
 * expected one, a listen that failed or timed out.
 */
package com.veldanix.kmrc.io.connection;

import org.jetbrains.annotations.NotNull;

public interface ServerConnectionListener extends ConnectionListener {
    void onInvalidClientConnected(@NotNull Connection connection);

    void onListenFailed(@NotNull Connection connection, String message);

    void onListenTimedOut(@NotNull Connection connection);
}
