/*
 * Events of a client endpoint: connecting and connected, plus the endpoint events.
 */
package com.veldanix.kmrc.io;

public interface ClientListener extends ConnectiveEndpointListener {
    void onConnecting(ConnectiveEndpoint endpoint, String msg);

    void onConnected(ConnectiveEndpoint endpoint, String msg);
}
