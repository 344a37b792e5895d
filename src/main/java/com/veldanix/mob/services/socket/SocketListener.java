/*
 * Events of a plain socket endpoint of the socket service: online, offline, a text message about
 * the connection, and received data.
 */
package com.veldanix.mob.services.socket;

import com.veldanix.kmrc.io.ConnectiveEndpoint;

public interface SocketListener {
    void onServiceOnline(ConnectiveEndpoint endpoint);

    void onServiceOffline(ConnectiveEndpoint endpoint);

    void onServiceMsg(ConnectiveEndpoint endpoint, String msg);

    void onDataReceived(ConnectiveEndpoint endpoint, byte[] data);
}
