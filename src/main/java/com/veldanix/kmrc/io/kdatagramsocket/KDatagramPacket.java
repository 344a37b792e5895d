/*
 * A datagram received by a DatagramEndpoint: its bytes and the address and port it came from.
 */
package com.veldanix.kmrc.io.kdatagramsocket;

import java.net.InetAddress;

public class KDatagramPacket {
    private final byte[] data;
    private final InetAddress fromAddress;
    private final int fromPort;

    public KDatagramPacket(byte[] data, InetAddress fromAddress, int fromPort) {
        this.data = data;
        this.fromAddress = fromAddress;
        this.fromPort = fromPort;
    }

    public byte[] data() {
        return data;
    }

    public InetAddress fromAddress() {
        return fromAddress;
    }

    public int fromPort() {
        return fromPort;
    }
}
