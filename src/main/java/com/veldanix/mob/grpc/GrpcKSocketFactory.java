/*
 * Supplies KSockets for the gRPC client and server, but only one path is supported:
 * createServerKSocket builds a GrpcKSocket for TCP, and every other factory method throws.
 */
package com.veldanix.mob.grpc;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.ConnectiveEndpointListener;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;

import java.io.IOException;
import java.net.UnknownHostException;

public class GrpcKSocketFactory extends KSocketFactory {
    /**
     * Not supported for gRPC; always throws a checked IOException.
     */
    @Override
    public KSocket create(ConnectiveEndpoint connectiveEndpoint, KTransportProtocol kTransportProtocol, TransportMap transportMap, String protocolData) throws IOException {
        throw new IOException("not implemented here");
    }

    @Override
    public KSocket create(ConnectiveEndpointListener connectiveEndpointListener, KTransportProtocol kTransportProtocol, TransportMap transportMap, String protocolData) throws IOException {
        throw new IOException("not implemented here");
    }

    /**
     * Client sockets are not produced here, even though GrpcClient opens its channel from a
     * socket; it obtains one through createServerKSocket instead.
     */
    @Override
    public KSocket createClientKsocket(KTransportProtocol kTransportProtocol, TransportMap transportMap, String protocolData) throws IOException {
        throw new IOException("not implemented here");
    }

    /**
     * Not supported; throws an unchecked RuntimeException, as does each remaining protected hook.
     */
    @Override
    protected KSocket createRfCommClientKSocket(String device, String serviceName) {
        throw new RuntimeException("not implemented here");
    }

    @Override
    protected KSocket createRfCommServerKSocket(String device, String serviceName) {
        throw new RuntimeException("not implemented here");
    }

    /**
     * Both GrpcClient and GrpcServer route establish(protocol, map, data) through here; the
     * resulting GrpcKSocket carries protocolData and the port taken from the TransportMap.
     */
    @Override
    public KSocket createServerKSocket(KTransportProtocol tpProtocol, TransportMap tm, String protocolData) throws IOException {
        // Any protocol other than TCP is refused with IOException before a socket is built; a null
        // tpProtocol throws NullPointerException here.
        if (! tpProtocol.equals(KTransportProtocol.TCP)){
            throw new IOException("TCP transport protocol requested here");
        }
        return new GrpcKSocket(protocolData, tm.port());
    }

    @Override
    protected KSocket createTcpClientKSocket(String address, int port) throws UnknownHostException {
        throw new RuntimeException("not implemented here");
    }

    @Override
    protected KSocket createTcpServerKSocket(String address, int port) throws UnknownHostException {
        throw new RuntimeException("not implemented here");
    }
}
