/*
 * The address (host name and port) a gRPC client or server uses, as a KSocket. gRPC keeps its own
 * connection, so this socket is never linked or sent on itself.
 */
package com.veldanix.mob.grpc;

import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.LinkingListener;

import java.io.IOException;

public class GrpcKSocket extends KSocket {
    private final String hostname;
    private final int port;

    public GrpcKSocket(String hostname, int port) {
        this.hostname = hostname;
        this.port = port;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    @Override
    public void establishConnection(LinkingListener linkingListener) throws IOException {
        throw new IOException("gRPC keeps its own connection");
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return hostname + ":" + port;
    }
}
