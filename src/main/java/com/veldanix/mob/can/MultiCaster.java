/*
 * One UDP multicast group on this host: send puts a datagram on the group, and with a listener
 * every datagram arriving on the group is handed to it from its own thread until close.
 */
package com.veldanix.mob.can;

import com.veldanix.kmrc.io.connection.impl.AsyncLooper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.util.Arrays;

public class MultiCaster {
    public interface MulticastMessageListener {
        void onFatalError(String msg);

        void onMcMsgReceived(byte[] payLoad);
    }

    private final InetAddress group;
    private final int port;
    private final MulticastSocket socket;
    private final MulticastMessageListener listener;
    private AsyncLooper receiver;
    /**
     * Volatile, and set before the socket closes, so the receive thread can tell the IOException
     * caused by close from a real failure and does not report it.
     */
    private volatile boolean closed = false;

    public MultiCaster(String groupAddress, int port) throws IOException {
        this(groupAddress, port, null);
    }

    public MultiCaster(String groupAddress, int port, MulticastMessageListener listener) throws IOException {
        this.group = InetAddress.getByName(groupAddress);
        this.port = port;
        this.listener = listener;
        // Created unbound, so address reuse can be switched on before the bind; this lets several
        // listeners on one host bind the same group port.
        socket = new MulticastSocket(null);
        try {
            socket.setReuseAddress(true);
            // only a listening member takes the group's port; a sender sends from any port
            socket.bind(new InetSocketAddress(listener != null ? port : 0));
            // A time-to-live of 1 keeps the datagrams from going past the first router.
            socket.setTimeToLive(1);
            if (listener != null) {
                socket.joinGroup(group);
            }
        } catch (IOException | RuntimeException e) {
            socket.close();
            throw e;
        }
        if (listener != null) {
            receiver = new AsyncLooper("MultiCaster-" + port, () -> {
                // 65536 bytes covers the largest possible UDP datagram, so no frame is cut short.
                byte[] buffer = new byte[65536];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (IOException e) {
                    if (!closed) {
                        listener.onFatalError(e.getMessage());
                    }
                    return false;
                }
                // The copy is trimmed to the datagram's length, so the listener gets only the
                // received bytes and not the rest of the buffer.
                listener.onMcMsgReceived(Arrays.copyOf(packet.getData(), packet.getLength()));
                return true;
            });
            receiver.start();
        }
    }

    /**
     * Sends to the group on the port given at construction, the same port a listener instance
     * binds.
     */
    public void send(byte[] payload) throws IOException {
        socket.send(new DatagramPacket(payload, payload.length, group, port));
    }

    public void close() {
        // The flag is set before the socket closes, so the blocked receive that fails because of
        // close is not reported to the listener.
        closed = true;
        socket.close();
        if (receiver != null) {
            receiver.stop();
        }
    }
}
