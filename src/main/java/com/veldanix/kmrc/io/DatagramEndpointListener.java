/*
 * What a DatagramEndpoint reports: datagrams received, log lines and errors.
 */
package com.veldanix.kmrc.io;

import com.veldanix.kmrc.io.kdatagramsocket.KDatagramPacket;

public interface DatagramEndpointListener {
    void onError(DatagramEndpoint datagramEndpoint, String message, Error exception);

    void onLog(DatagramEndpoint datagramEndpoint, String message);

    void onMessageReceived(DatagramEndpoint datagramEndpoint, KDatagramPacket packet);
}
