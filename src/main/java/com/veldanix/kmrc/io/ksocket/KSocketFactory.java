/*
 * Makes the sockets of endpoints: a client socket to a server address, or a server socket,
 * over TCP (address and the service's port) or RFCOMM (device and service name). RFCOMM needs a
 * platform factory that overrides the RFCOMM methods.
 */
package com.veldanix.kmrc.io.ksocket;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.ConnectiveEndpointListener;
import com.veldanix.kmrc.io.ksocket.tcp.TcpClientKSocket;
import com.veldanix.kmrc.io.ksocket.tcp.TcpServerKSocket;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Each create overload picks the socket kind from the static type of its first argument: an
 * endpoint gives a client socket and a listener gives a server socket. Neither overload passes
 * that argument on. The builders then switch on the protocol: TCP uses protocolData as the address
 * with the map's port, and RFCOMM uses it as the device with the map's name. The protected
 * builders are what a platform subclass overrides. UDP, and any protocol without a case, ends in
 * IOException.
 */
public class KSocketFactory {

    /**
     * The endpoint is used only to choose this overload.
     */
    public KSocket create(ConnectiveEndpoint connectiveEndpoint, KTransportProtocol kTransportProtocol,
                          TransportMap transportMap, String protocolData) throws IOException {
        return createClientKsocket(kTransportProtocol, transportMap, protocolData);
    }

    /**
     * The listener is used only to choose this overload.
     */
    public KSocket create(ConnectiveEndpointListener connectiveEndpointListener, KTransportProtocol kTransportProtocol,
                          TransportMap transportMap, String protocolData) throws IOException {
        return createServerKSocket(kTransportProtocol, transportMap, protocolData);
    }

    public KSocket createClientKsocket(KTransportProtocol kTransportProtocol, TransportMap transportMap,
                                       String protocolData) throws IOException {
        // A null protocol makes the switch throw NullPointerException before any branch is taken.
        switch (kTransportProtocol) {
            case TCP:
                return createTcpClientKSocket(protocolData, transportMap.port());
            case RFCOMM:
                return createRfCommClientKSocket(protocolData, transportMap.name());
            default:
                throw new IOException("transport protocol " + kTransportProtocol + " not supported for client sockets");
        }
    }

    public KSocket createServerKSocket(KTransportProtocol kTransportProtocol, TransportMap transportMap,
                                       String protocolData) throws IOException {
        switch (kTransportProtocol) {
            case TCP:
                return createTcpServerKSocket(protocolData, transportMap.port());
            case RFCOMM:
                return createRfCommServerKSocket(protocolData, transportMap.name());
            default:
                throw new IOException("transport protocol " + kTransportProtocol + " not supported for server sockets");
        }
    }

    /**
     * Creating the socket does not resolve the host; the lookup happens in establishConnection.
     */
    protected KSocket createTcpClientKSocket(String address, int port) throws UnknownHostException {
        return new TcpClientKSocket(address, port);
    }

    protected KSocket createTcpServerKSocket(String address, int port) throws UnknownHostException {
        return new TcpServerKSocket(address, port);
    }

    /**
     * UnsupportedOperationException is unchecked, so callers that catch only IOException do not
     * catch it.
     */
    protected KSocket createRfCommClientKSocket(String device, String serviceName) {
        throw new UnsupportedOperationException("RFCOMM needs a platform socket factory");
    }

    protected KSocket createRfCommServerKSocket(String device, String serviceName) {
        throw new UnsupportedOperationException("RFCOMM needs a platform socket factory");
    }
}
