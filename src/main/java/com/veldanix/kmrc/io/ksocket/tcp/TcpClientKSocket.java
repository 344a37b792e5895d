/*
 * A KSocket that connects to a TCP server at host and port when established.
 */
package com.veldanix.kmrc.io.ksocket.tcp;

import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.LinkingListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The constructor only stores the host and port. establishConnection opens the socket and sets the
 * inherited streams, so sendMsg and receiveMsg throw until it has run, and close does nothing
 * before it.
 */
public class TcpClientKSocket extends KSocket {
    private final String host;
    private final int port;
    private Socket socket;

    public TcpClientKSocket(String host, int port) {
        super();
        this.host = host;
        this.port = port;
    }

    @Override
    public void establishConnection(LinkingListener linkingListener) throws IOException {
        if (linkingListener != null) {
            // Reported before the connect attempt starts; a null listener is skipped.
            linkingListener.linking();
        }
        socket = new Socket();
        // Waits at most 10000 ms; a host that cannot be resolved makes connect throw
        // UnknownHostException.
        socket.connect(new InetSocketAddress(host, port), 10000);
        // setNoDelay takes effect only if it is called before this.
        socket.setTcpNoDelay(isNoDelay);
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
    }

    @Override
    public void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public String toString() {
        return "tcp://" + host + ":" + port;
    }
}
