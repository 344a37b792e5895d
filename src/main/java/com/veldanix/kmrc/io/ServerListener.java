/*
 * Events of a server endpoint: accepting and accepted, plus the endpoint events.
 */
package com.veldanix.kmrc.io;

public interface ServerListener extends ConnectiveEndpointListener {
    void onAccepting(ConnectiveEndpoint endpoint, String msg);

    void onAccepted(ConnectiveEndpoint endpoint, String msg);
}
