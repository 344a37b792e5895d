/*
 * A point-to-point connection of a transport protocol: connect to a peer (client) or listen for
 * one (server), send payloads, close. Its state (conState) changes under conLock; events go to
 * the connection's listener.
 */
package com.veldanix.kmrc.io.connection;

import com.veldanix.kmrc.exceptions.KIllegalArgument;
import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;

import java.net.InetAddress;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Connection {
    /**
     * Subclasses hold this lock around check-then-set state changes, so two transitions cannot
     * interleave.
     */
    protected final Object conLock = new Object();
    protected final ConnectionListener connectionListener;
    private final KTransportProtocol kTransportProtocol;
    /**
     * Volatile, so conState() can be read without the lock. It stays null until a subclass sets
     * it; TcpClientConnection sets it only after its socket is bound.
     */
    private volatile ConState conState;

    protected Connection(@NotNull KTransportProtocol kTransportProtocol, @NotNull ConnectionListener connectionListener) {
        this.kTransportProtocol = kTransportProtocol;
        this.connectionListener = connectionListener;
    }

    public KTransportProtocol kTransportProtocol() {
        return kTransportProtocol;
    }

    public ConState conState() {
        return conState;
    }

    /**
     * Taking conLock here lets a subclass call it from inside its own synchronized (conLock)
     * block, because the lock is reentrant, and keeps plain writes ordered against those blocks.
     */
    protected void setConState(ConState conState) {
        synchronized (conLock) {
            this.conState = conState;
        }
    }

    @NotNull
    public abstract InetAddress getLocalAddress() throws KTransportException;

    public abstract int getLocalPort() throws KTransportException;

    @NotNull
    public abstract InetAddress getRemoteAddress() throws KTransportException;

    public abstract int getRemotePort() throws KTransportException;

    /**
     * Implementations may reject a bad port with KIllegalArgument and a call from the wrong state
     * with KIllegalStateException.
     */
    public abstract void connect(@NotNull InetAddress destAddress, int destPort) throws KIllegalStateException, KTransportException, KIllegalArgument;

    public abstract void listen() throws KIllegalStateException, KTransportException, KIllegalArgument;

    /**
     * Each of the address and port may be null; the timeout is an int.
     */
    public abstract void listen(@Nullable InetAddress validClientAddress, @Nullable Integer validClientPort, int timeout) throws KIllegalStateException, KTransportException, KIllegalArgument;

    public abstract void close();

    public abstract void send(byte[] payload) throws KTransportException;

    /**
     * Shows the protocol and state, for example TcpClientConnection[TCP, ESTABLISHED].
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + kTransportProtocol + ", " + conState + "]";
    }
}
