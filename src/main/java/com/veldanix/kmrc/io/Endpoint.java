/*
 * Shared machinery of Client and Server: the socket, the state with waiting for it, the reader
 * thread that hands each received message to the listener, and the reconnect policy (after a
 * peer disconnect, or also after an error, establish again with the same socket after
 * reconnectTimer milliseconds).
 */
package com.veldanix.kmrc.io;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;

import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

abstract class Endpoint implements Connectable, ConnectiveEndpoint {
    /**
     * Receives every event from this endpoint, from the caller's thread or from the worker thread.
     */
    private final ConnectiveEndpointListener listener;
    /**
     * Guards state changes and the waits in waitFor and wait4ReadyToEstablish; setState notifies
     * all waiters on each change.
     */
    private final Object stateLock = new Object();
    private volatile ConnectionState state = ConnectionState.READY_TO_ESTABLISH;
    private volatile KSocket ksocket;
    /**
     * Set by closeConnection and disconnect before they close the socket, so the worker's
     * resulting exception ends it silently. establish clears it again.
     */
    private volatile boolean closing = false;
    private volatile boolean shallReconnect = false;
    private volatile boolean shallReconnectOnError = false;
    /**
     * Milliseconds to sleep before a reconnect attempt; the default is one second.
     */
    private volatile long reconnectTimer = 1000;
    private KSocketFactory kSocketFactory = new KSocketFactory();
    /**
     * The thread that owns the current socket. Each establish starts a new one, and an older
     * worker compares itself with this field to learn it has been replaced.
     */
    private volatile Thread worker;
    private volatile DatagramSocket kStreamSocket;

    Endpoint(ConnectiveEndpointListener listener) {
        this.listener = listener;
    }

    /** Opens the socket (connect or accept); reports linking through the listener. */
    abstract void link(KSocket ksocket) throws IOException;

    /** Reports the established connection. */
    abstract void linked();

    abstract boolean isServer();

    protected void setState(ConnectionState newState) {
        synchronized (stateLock) {
            state = newState;
            stateLock.notifyAll();
        }
    }

    @Override
    public ConnectionState state() {
        return state;
    }

    @Override
    public KSocket ksocket() {
        return ksocket;
    }

    @Override
    public void establish(KSocket ksocket) throws RuntimeException {
        // Establishing is allowed only from READY_TO_ESTABLISH or CLOSED. During START_LINKING,
        // LINKING or CONNECTED it throws.
        if (state == ConnectionState.CONNECTED || state == ConnectionState.LINKING || state == ConnectionState.START_LINKING) {
            throw new RuntimeException("already " + state);
        }
        // The new worker is set first, so a worker still running from before sees that it was
        // replaced and leaves the new socket and state alone.
        Thread w = new Thread(this::run, getClass().getSimpleName() + "-worker");
        // A daemon worker does not keep the JVM alive after the other threads end.
        w.setDaemon(true);
        worker = w;
        this.ksocket = ksocket;
        this.closing = false;
        setState(ConnectionState.START_LINKING);
        w.start();
    }

    @Override
    public void establish(KTransportProtocol proto, TransportMap transportMap, String serverAddress) throws IOException, RuntimeException {
        // The endpoint's role decides which factory method builds the socket; the role is fixed by
        // the subclass through isServer.
        KSocket socket = isServer()
                ? kSocketFactory.createServerKSocket(proto, transportMap, serverAddress)
                : kSocketFactory.createClientKsocket(proto, transportMap, serverAddress);
        establish(socket);
    }

    /**
     * Worker loop. It links the socket, marks CONNECTED, then reads messages until an exception.
     * Each message goes to the KSTREAM copy first and then to the listener. After a failure it may
     * sleep and relink the same ksocket. Example: with shallReconnect set and reconnectTimer at
     * 1000, a peer disconnect reports onConnectionDisconnected, sleeps one second, sets
     * START_LINKING and calls link again.
     */
    private void run() {
        while (true) {
            boolean error = false;
            try {
                link(ksocket);
                setState(ConnectionState.CONNECTED);
                linked();
                while (true) {
                    byte[] msg = ksocket.receiveMsg();
                    stream(msg);
                    listener.onMessageReceived(this, msg);
                }
            } catch (EOFException | SocketException e) {
                // closeConnection and disconnect set the state themselves.
                if (closing || replaced()) {
                    return;
                }
                // The state returns to READY_TO_ESTABLISH before the listener hears of the
                // disconnect, so the listener may call establish from its callback.
                closeQuietly();
                setState(ConnectionState.READY_TO_ESTABLISH);
                listener.onConnectionDisconnected(this, e.getMessage());
            } catch (IOException | RuntimeException e) {
                if (closing || replaced()) {
                    return;
                }
                // Marks the cycle as an error, so shallReconnectOnError rather than shallReconnect
                // decides whether to retry.
                error = true;
                closeQuietly();
                setState(ConnectionState.READY_TO_ESTABLISH);
                listener.onError(this, "connection error: " + e.getMessage(), new Error(e));
            }
            boolean again = error ? shallReconnectOnError : shallReconnect;
            if (!again || closing || replaced()) {
                return;
            }
            try {
                // During this sleep the state is READY_TO_ESTABLISH, so an establish from another
                // thread can replace this worker. That is why replaced is checked again after
                // waking.
                Thread.sleep(reconnectTimer);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the worker without reconnecting.
                return;
            }
            if (closing || replaced()) {
                return;
            }
            setState(ConnectionState.START_LINKING);
        }
    }

    /** True in a worker that a later establish has replaced. */
    private boolean replaced() {
        return worker != Thread.currentThread();
    }

    void onLinking() {
        setState(ConnectionState.LINKING);
    }

    private void closeQuietly() {
        try {
            // ksocket is null until the first establish, so closing before that does nothing.
            if (ksocket != null) {
                ksocket.close();
            }
        } catch (IOException e) {
            listener.onLog(this, "closing socket: " + e.getMessage());
        }
    }

    @Override
    public void sendMsg(byte[] msg) throws IOException {
        // Reads the volatile field once, so a concurrent establish cannot swap the socket between
        // the check and the send.
        KSocket socket = ksocket;
        if (socket == null || state != ConnectionState.CONNECTED) {
            throw new IOException("not connected");
        }
        socket.sendMsg(msg);
        // Streams only after sendMsg returns, so a message whose send threw is not copied.
        stream(msg);
    }

    /** Protocol streaming: every message sent or received is also sent to the multicast group 239.75.84.77 (KSTREAM port). */
    public void setKStream(boolean on) throws IOException {
        // Turning streaming on when it is already on, or off when it is already off, does nothing.
        if (on && kStreamSocket == null) {
            kStreamSocket = new DatagramSocket();
        } else if (!on && kStreamSocket != null) {
            kStreamSocket.close();
            kStreamSocket = null;
        }
    }

    public boolean isKStream() {
        return kStreamSocket != null;
    }

    private void stream(byte[] msg) {
        // Reads the field once, so a concurrent setKStream(false) cannot turn it null mid-call. A
        // send on the socket it has just closed throws an IOException, which is only logged. With
        // the default port base, KSTREAM.port() is 52107.
        DatagramSocket s = kStreamSocket;
        if (s == null) return;
        try {
            s.send(new DatagramPacket(msg, msg.length, InetAddress.getByName("239.75.84.77"), TransportMap.KSTREAM.port()));
        } catch (IOException e) {
            listener.onLog(this, "kstream: " + e.getMessage());
        }
    }

    @Override
    public void closeConnection() throws RuntimeException {
        // closing is set before the socket is closed; see the note on the closing field.
        closing = true;
        closeQuietly();
        setState(ConnectionState.CLOSED);
        listener.onConnectionClosed(this, "closed");
    }

    @Override
    public void disconnect() throws RuntimeException {
        closing = true;
        closeQuietly();
        // Unlike closeConnection, this leaves the endpoint in READY_TO_ESTABLISH rather than
        // CLOSED. Both report onConnectionClosed and differ only in the message.
        setState(ConnectionState.READY_TO_ESTABLISH);
        listener.onConnectionClosed(this, "disconnected");
    }

    @Override
    public long getReconnectTimer() {
        return reconnectTimer;
    }

    @Override
    public void setReconnectTimer(long reconnectTimer) {
        this.reconnectTimer = reconnectTimer;
    }

    @Override
    public boolean isShallReconnect() {
        return shallReconnect;
    }

    @Override
    public void setShallReconnect(boolean shallReconnect) {
        this.shallReconnect = shallReconnect;
    }

    @Override
    public boolean isShallReconnectOnError() {
        return shallReconnectOnError;
    }

    @Override
    public void setShallReconnectOnError(boolean shallReconnectOnError) {
        this.shallReconnectOnError = shallReconnectOnError;
    }

    @Override
    public void setSocketFactory(KSocketFactory kSocketFactory) {
        this.kSocketFactory = kSocketFactory;
    }

    private void waitFor(ConnectionState wanted) {
        synchronized (stateLock) {
            while (state != wanted) {
                try {
                    stateLock.wait();
                } catch (InterruptedException e) {
                    // On interrupt, the flag is restored and the method returns without the wanted
                    // state having been reached. Callers must check state() themselves.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    @Override
    public void wait4Connected() {
        waitFor(ConnectionState.CONNECTED);
    }

    @Override
    public void wait4ReadyToEstablish() {
        synchronized (stateLock) {
            // CLOSED also ends the wait, since establish accepts both READY_TO_ESTABLISH and
            // CLOSED.
            while (state != ConnectionState.READY_TO_ESTABLISH && state != ConnectionState.CLOSED) {
                try {
                    stateLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + ksocket + ", " + state + "]";
    }
}
