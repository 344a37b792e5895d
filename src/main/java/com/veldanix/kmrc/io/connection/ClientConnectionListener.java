/*
 * Events of a client Connection: besides the common ones, a connect that failed.
 */
package com.veldanix.kmrc.io.connection;

import org.jetbrains.annotations.NotNull;

public interface ClientConnectionListener extends ConnectionListener {
    void onConnectFailed(@NotNull Connection connection, String message);
}
