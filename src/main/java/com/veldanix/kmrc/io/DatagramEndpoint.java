/*
 * A connectionless UDP endpoint: sends datagrams to any address and port from its own (local,
 * system-chosen) port and hands every datagram arriving there to the listener, from its own
 * thread, until close.
 */
package com.veldanix.kmrc.io;

import com.veldanix.kmrc.io.connection.impl.AsyncLooper;
import com.veldanix.kmrc.io.kdatagramsocket.KDatagramPacket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

public class DatagramEndpoint {
    private final DatagramEndpointListener listener;
    private final DatagramSocket socket;
    private final AsyncLooper receiver;
    private volatile boolean closed = false;
    private long sent = 0;
    private long received = 0;

    public DatagramEndpoint(DatagramEndpointListener listener) {
        this.listener = listener;
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            throw new RuntimeException("datagram endpoint not opened: " + e.getMessage(), e);
        }
        // The thread name carries the local port the system picked, for example
        // DatagramEndpoint-50000 for port 50000.
        receiver = new AsyncLooper("DatagramEndpoint-" + socket.getLocalPort(), () -> {
            // 65536 bytes hold the largest possible UDP payload, so no datagram is cut short. A
            // fresh buffer is allocated for each receive.
            byte[] buffer = new byte[65536];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                // close sets closed before closing the socket, so the exception it causes in
                // receive is not reported as an error. Either way the body returns false after a
                // failed receive.
                if (!closed) {
                    listener.onError(this, "receive failed: " + e.getMessage(), new Error(e));
                }
                return false;
            }
            // `this` inside the lambda is the DatagramEndpoint, so this lock is the same one that
            // guards sent and prettyState.
            synchronized (this) {
                received++;
            }
            // The copy is trimmed to the datagram's real length. A 12-byte datagram gives a
            // 12-byte array, not 65536 bytes.
            listener.onMessageReceived(this, new KDatagramPacket(
                    Arrays.copyOf(packet.getData(), packet.getLength()), packet.getAddress(), packet.getPort()));
            return true;
        });
        receiver.start();
        listener.onLog(this, "listening on UDP port " + socket.getLocalPort());
    }

    public void sendto(byte[] data, InetAddress toAddress, int toPort) throws IOException {
        // The counter is increased only when send returns, so a send that throws does not count.
        socket.send(new DatagramPacket(data, data.length, toAddress, toPort));
        synchronized (this) {
            sent++;
        }
    }

    public void close() {
        // Must come before socket.close; see the receive error path above.
        closed = true;
        socket.close();
        receiver.stop();
    }

    /**
     * Synchronized so the two counters are read as one consistent pair.
     */
    public synchronized String prettyState() {
        return "UDP port " + socket.getLocalPort() + (closed ? " closed" : " open") + ", sent " + sent + ", received " + received;
    }
}
