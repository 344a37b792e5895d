/*
 * Events every endpoint reports: closed locally, disconnected by the peer, an error, a message, a
 * log line.
 */
package com.veldanix.kmrc.io;

public interface ConnectiveEndpointListener {
    void onConnectionClosed(ConnectiveEndpoint endpoint, String msg);

    void onConnectionDisconnected(ConnectiveEndpoint endpoint, String msg);

    void onError(ConnectiveEndpoint endpoint, String msg, Error t);

    void onMessageReceived(ConnectiveEndpoint endpoint, byte[] bytes);

    void onLog(ConnectiveEndpoint endpoint, String msg);
}
