/*
 * Events of a UdpConnection, which acts as client (connect) or server (listen).
 */
package com.veldanix.kmrc.io.connection;

public interface UdpConnectionListener extends ClientConnectionListener, ServerConnectionListener {
}
