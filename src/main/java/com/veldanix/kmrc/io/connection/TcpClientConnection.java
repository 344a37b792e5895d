/*
 * A Connection over one TCP socket that connects to a server. The socket is bound at
 * construction, so its local address and port are known (and can be announced) before connect.
 * connect runs on the caller's thread and throws if the server cannot be reached; once
 * established, a reader thread hands each received payload to the listener. Payloads are framed
 * as on a KSocket: a 4-byte length, then the bytes.
 */
package com.veldanix.kmrc.io.connection;

import com.veldanix.kmrc.exceptions.KIllegalArgument;
import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TcpClientConnection extends Connection {
    /**
     * Milliseconds that socket.connect waits before it fails.
     */
    public final static int CONNECT_TIMEOUT = 10000;

    private final Socket socket;
    /**
     * Created only by a successful connect and assigned before the state becomes ESTABLISHED, so
     * send, which requires ESTABLISHED, finds it set.
     */
    private TcpStream stream;

    public TcpClientConnection(@Nullable InetAddress localAddress, int localPort, @NotNull ClientConnectionListener listener) throws KTransportException {
        this(localAddress, localPort, listener, null);
    }

    /**
     * Without a factory, a plain Socket is used. A null localAddress binds to the wildcard
     * address, and a localPort of 0 lets the system choose a free port. A failure to create or
     * bind throws KTransportException carrying only the message. conState becomes INITIALIZED only
     * after the bind succeeds.
     */
    public TcpClientConnection(@Nullable InetAddress localAddress, int localPort, @NotNull ClientConnectionListener listener, @Nullable SocketFactory socketFactory) throws KTransportException {
        super(KTransportProtocol.TCP, listener);
        try {
            socket = socketFactory != null ? socketFactory.createSocket() : new Socket();
            socket.bind(new InetSocketAddress(localAddress, localPort));
        } catch (IOException e) {
            throw new KTransportException(e.getMessage());
        }
        setConState(ConState.INITIALIZED);
    }

    @Override
    @NotNull
    public InetAddress getLocalAddress() throws KTransportException {
        if (socket.isClosed())
            throw new KTransportException("socket is closed");
        return socket.getLocalAddress();
    }

    @Override
    public int getLocalPort() throws KTransportException {
        if (socket.isClosed())
            throw new KTransportException("socket is closed");
        return socket.getLocalPort();
    }

    @Override
    @NotNull
    public InetAddress getRemoteAddress() throws KTransportException {
        // Once connected, a Socket keeps reporting isConnected after close, so the remote address
        // stays readable.
        if (!socket.isConnected())
            throw new KTransportException("socket is not connected");
        return socket.getInetAddress();
    }

    @Override
    public int getRemotePort() throws KTransportException {
        if (!socket.isConnected())
            throw new KTransportException("socket is not connected");
        return socket.getPort();
    }

    @Override
    public void connect(@NotNull InetAddress destAddress, int destPort) throws KIllegalStateException, KTransportException, KIllegalArgument {
        // Checked before any state change, so a bad port leaves the connection INITIALIZED and
        // usable.
        if (destPort < 0 || destPort > 65535) throw new KIllegalArgument("port out of range:" + destPort);

        synchronized (conLock) {
            // The check and the move to CONNECTING are atomic under conLock. A second concurrent
            // connect sees CONNECTING and throws KIllegalStateException.
            if (!conState().equals(ConState.INITIALIZED)) {
                throw new KIllegalStateException("connect: not in initialized state, state is " + conState());
            }
            setConState(ConState.CONNECTING);
        }
        try {
            // Runs outside the lock, so close can run meanwhile. Closing the socket makes this
            // call throw, which takes the failure path below.
            socket.connect(new InetSocketAddress(destAddress, destPort), CONNECT_TIMEOUT);
            // Turns off Nagle's algorithm, so small payloads go out without waiting to be merged.
            socket.setTcpNoDelay(true);
            stream = new TcpStream(this, socket, connectionListener);
        } catch (IOException e) {
            // A failed connect leaves the connection CLOSED. Connecting again needs a new
            // TcpClientConnection.
            close();
            throw new KTransportException("connect failed: " + e.getMessage());
        }
        synchronized (conLock) {
            // Catches a close that landed after the connect succeeded. The stream is then never
            // started and no onEstablished is sent.
            if (ConState.CLOSED.equals(conState())) {
                throw new KTransportException("connect failed: closed");
            }
            setConState(ConState.ESTABLISHED);
        }
        // The reader starts only after ESTABLISHED is set, and onEstablished fires after that.
        stream.start();
        connectionListener.onEstablished(this);
    }

    @Override
    public void listen() throws KIllegalStateException {
        // A client connection always throws here, in both overloads.
        throw new KIllegalStateException("a TCP client connection does not listen");
    }

    @Override
    public void listen(@Nullable InetAddress validClientAddress, @Nullable Integer validClientPort, int timeout) throws KIllegalStateException {
        throw new KIllegalStateException("a TCP client connection does not listen");
    }

    @Override
    public void close() {
        synchronized (conLock) {
            // Closing is idempotent: a second call returns at once. The listener is not notified.
            if (ConState.CLOSED.equals(conState())) {
                return;
            }
            setConState(ConState.CLOSED);
        }
        try {
            // Closed outside the lock. Any IOException is ignored because the state is already
            // CLOSED.
            socket.close();
        } catch (IOException ignore) {
        }
    }

    @Override
    public void send(byte[] payload) throws KTransportException {
        // Only an ESTABLISHED connection sends. Before connect, during it and after close this
        // throws, naming the current state.
        if (!ConState.ESTABLISHED.equals(conState())) {
            throw new KTransportException("not connected: " + conState());
        }
        stream.send(payload);
    }
}
