/*
 * A KSocket that listens on a TCP port and, when established, accepts one peer.
 */
package com.veldanix.kmrc.io.ksocket.tcp;

import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.LinkingListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The server socket is bound on the first establishConnection and kept for later calls. Each call
 * blocks in accept for one peer and replaces the socket and streams. close shuts both sockets and
 * clears serverSocket, so the next establishConnection binds again.
 */
public class TcpServerKSocket extends KSocket {
    private final String host;
    private final int port;
    private ServerSocket serverSocket;
    private Socket socket;

    public TcpServerKSocket(String host, int port) {
        super();
        this.host = host;
        this.port = port;
    }

    @Override
    public void establishConnection(LinkingListener linkingListener) throws IOException {
        if (serverSocket == null) {
            // Backlog of 1. A null or empty host listens on all local addresses; any other host is
            // resolved with getByName.
            serverSocket = new ServerSocket(port, 1, host == null || host.isEmpty() ? null : InetAddress.getByName(host));
            serverSocket.setReuseAddress(true);
        }
        if (linkingListener != null) {
            // Called after binding, just before the blocking accept.
            linkingListener.linking();
        }
        // No accept timeout: this blocks until a peer arrives, or throws when a close from another
        // thread shuts the server socket.
        socket = serverSocket.accept();
        socket.setTcpNoDelay(isNoDelay);
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
    }

    @Override
    public void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
        if (serverSocket != null) {
            serverSocket.close();
            // Cleared so that the next establishConnection binds a new server socket.
            serverSocket = null;
        }
    }

    @Override
    public String toString() {
        return "tcp-server://" + host + ":" + port;
    }
}
